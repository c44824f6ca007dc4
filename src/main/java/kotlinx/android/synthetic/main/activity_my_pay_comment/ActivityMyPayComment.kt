package kotlinx.android.synthetic.main.activity_my_pay_comment

import android.app.Activity
import android.widget.ImageView
import com.quatevio.product.R
import com.quatevio.product.widget.ListViewOfNews

/** The views of layout activity_my_pay_comment, as the Kotlin synthetic imports name them. */
val Activity.my_pay_comment_lv: ListViewOfNews get() = findViewById(R.id.my_pay_comment_lv)
val Activity.my_pay_comment_no_data_iv: ImageView get() = findViewById(R.id.my_pay_comment_no_data_iv)

package kotlinx.android.synthetic.main.activity_user_info_verify

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import com.quatevio.product.R

/** The views of layout activity_user_info_verify, as the Kotlin synthetic imports name them. */
val Activity.btn_user_info_verify: Button get() = findViewById(R.id.btn_user_info_verify)
val Activity.edit_verify_pwd: EditText get() = findViewById(R.id.edit_verify_pwd)
val Activity.edit_verify_name: EditText get() = findViewById(R.id.edit_verify_name)

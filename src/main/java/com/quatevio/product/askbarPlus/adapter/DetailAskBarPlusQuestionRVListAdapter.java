/*
 * The adapter reads the caller's list directly, so the caller changes that list and then calls the
 * notify methods. Every row uses one layout. QuestionHolder finds the row's views once and listens
 * for taps. onBindViewHolder fills the holder from the question at its position. A tap reports the
 * holder's current adapter position, and the listener field is read only at tap time.
 */
package com.quatevio.product.askbarPlus.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quatevio.product.R;
import com.quatevio.product.askbarPlus.bean.AskBarPlusQuestListResponse;
import com.quatevio.product.common.LoadMoreCallback;
import com.quatevio.product.util.DateUtils;
import com.quatevio.product.util.StringUtils;

import java.util.ArrayList;

/**
 * The questions of an ask bar: the asker, the question and, when answered, the answer and its
 * praise count. A tap on a row goes to the OnItemClickListener with the row's adapter position
 * (in the XRecyclerView that wraps this adapter, the first question is position 2).
 */
public class DetailAskBarPlusQuestionRVListAdapter extends RecyclerView.Adapter<DetailAskBarPlusQuestionRVListAdapter.QuestionHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Context context;
    private final LoadMoreCallback callback;
    private final ArrayList<AskBarPlusQuestListResponse.ListEntity> questions;
    private OnItemClickListener onItemClickListener;

    public DetailAskBarPlusQuestionRVListAdapter(Context context, LoadMoreCallback callback, ArrayList<AskBarPlusQuestListResponse.ListEntity> questions) {
        this.context = context;
        this.callback = callback;
        // No copy is made: getItemCount and binding read this shared list each time, so it must
        // change only together with a matching notify call.
        this.questions = questions;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        // The holders read this field when tapped, so setting or replacing it takes effect without
        // rebinding; null turns taps off.
        this.onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    @Override
    public QuestionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The click listener is attached once in the holder's constructor, not on every bind.
        return new QuestionHolder(LayoutInflater.from(context).inflate(R.layout.item_askbar_plus_question, parent, false));
    }

    @Override
    public void onBindViewHolder(QuestionHolder holder, int position) {
        AskBarPlusQuestListResponse.ListEntity question = questions.get(position);
        holder.name.setText(question.getAskUserName());
        // An empty creation time shows blank rather than passing to DateUtils.
        holder.time.setText(StringUtils.isEmpty(question.getCreateTime()) ? "" : DateUtils.format(question.getCreateTime()));
        holder.content.setText(question.getContent());
        // Answer text is written only when shown; a recycled row may keep old answer text in the
        // hidden layout, which the GONE state keeps out of view.
        boolean answered = !StringUtils.isEmpty(question.getAnswerContent());
        holder.answerLayout.setVisibility(answered ? View.VISIBLE : View.GONE);
        if (answered) {
            holder.answerName.setText(question.getAnswerName());
            holder.answer.setText(question.getAnswerContent());
            // The count is shown as plain digits, e.g. 12 becomes "12".
            holder.praise.setText(String.valueOf(question.getPraiseCount()));
        }
        if (!StringUtils.isEmpty(question.getAskFaceUrl())) {
            Glide.with(context).load(question.getAskFaceUrl()).into(holder.face);
        } else {
            // Clearing cancels any Glide load still pending for this recycled view, so an earlier
            // row's face cannot arrive late and replace the blank.
            Glide.with(context).clear(holder.face);
            holder.face.setImageDrawable(null);
        }
    }

    public class QuestionHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final ImageView face;
        final TextView name;
        final TextView time;
        final TextView content;
        final View answerLayout;
        final TextView answerName;
        final TextView answer;
        final TextView praise;

        QuestionHolder(View view) {
            super(view);
            face = (ImageView) view.findViewById(R.id.img_askbar_question_face);
            name = (TextView) view.findViewById(R.id.tv_askbar_question_name);
            time = (TextView) view.findViewById(R.id.tv_askbar_question_time);
            content = (TextView) view.findViewById(R.id.tv_askbar_question_content);
            answerLayout = view.findViewById(R.id.ll_askbar_question_answer);
            answerName = (TextView) view.findViewById(R.id.tv_askbar_question_answer_name);
            answer = (TextView) view.findViewById(R.id.tv_askbar_question_answer_content);
            praise = (TextView) view.findViewById(R.id.tv_askbar_question_praise_count);
            // The whole row is the tap target.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                // getAdapterPosition is RecyclerView.NO_POSITION (-1) while the row is being
                // removed or not yet laid out, and that value reaches the listener unchecked.
                onItemClickListener.onItemClick(getAdapterPosition());
            }
        }
    }
}

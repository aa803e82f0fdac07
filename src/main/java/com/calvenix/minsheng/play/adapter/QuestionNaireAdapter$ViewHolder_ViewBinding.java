/*
 * Fills the three widget fields of a questionnaire row holder from its row view using Butter Knife
 * lookups, and clears them again on unbind.
 */
package com.calvenix.minsheng.play.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvenix.minsheng.R;

public class QuestionNaireAdapter$ViewHolder_ViewBinding implements Unbinder {
    private QuestionNaireAdapter.ViewHolder holder;

    /**
     * Each lookup throws if the id is missing from the row layout or the view has another type, so
     * the layout must contain all three views.
     */
    public QuestionNaireAdapter$ViewHolder_ViewBinding(QuestionNaireAdapter.ViewHolder viewHolder, View source) {
        this.holder = viewHolder;
        viewHolder.questionnaireTitle = Utils.findRequiredViewAsType(source, R.id.questionnaire_title, "field 'questionnaireTitle'", TextView.class);
        viewHolder.questionnaireState = Utils.findRequiredViewAsType(source, R.id.questionnaire_state, "field 'questionnaireState'", TextView.class);
        viewHolder.questionnaireSubmit = Utils.findRequiredViewAsType(source, R.id.questionnaire_submit, "field 'questionnaireSubmit'", Button.class);
    }

    @Override
    public void unbind() {
        QuestionNaireAdapter.ViewHolder holder = this.holder;
        // A second unbind call fails here because the first call already nulled the holder
        // reference.
        if (holder == null) throw new IllegalStateException("Bindings already cleared.");
        this.holder = null;

        holder.questionnaireTitle = null;
        holder.questionnaireState = null;
        holder.questionnaireSubmit = null;
    }
}

/*
 * Makes the RadioButtons a ConstraintLayout helper references act as one exclusive group.
 * updatePreLayout gathers the referenced buttons and attaches checkListener to each. User checks
 * then flow through checkListener, and programmatic ones through check(). Both set the shared
 * updating flag so they ignore the change events they cause themselves. Both notify listener only
 * when checkedId actually changes.
 */
package br.com.altelio.contadigital.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.ArrayList;
import java.util.Iterator;

public final class blRadioGroup extends androidx.constraintlayout.widget.ConstraintHelper {
    /**
     * Receives the group and the new checked id, or -1 when check() matched no button; null means
     * no callback.
     */
    public OnCheckListener listener;
    /**
     * Filled by updatePreLayout; until it holds a button, check() only records a pending id.
     */
    public final ArrayList<RadioButton> buttons = new ArrayList();
    /**
     * True while the group itself toggles buttons, so checkListener ignores the events that
     * causes.
     */
    public boolean updating = false;
    /**
     * Id of the checked button, or -1 for none.
     */
    public int checkedId = -1;
    /**
     * Id passed to check() before any button was gathered; applied at the next updatePreLayout.
     */
    public int pendingCheckId = -1;
    // Keeps a single button checked and reports changes of the checked id
    public final CompoundButton.OnCheckedChangeListener checkListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
            // The checked argument is not read, so every event that passes this guard is handled
            // as the sender becoming checked.
            boolean updating = blRadioGroup.this.updating;
            if (updating) {
                return;
            }
            // Unchecks the previous button with updating set, so its own change event returns at
            // once. Example: with 3 checked, checking 5 unchecks 3, sets checkedId to 5 and
            // reports 5.
            if (blRadioGroup.this.checkedId != -1) {
                blRadioGroup.this.updating = true;
                Iterator iterator = blRadioGroup.this.buttons.iterator();
                while (iterator.hasNext()) {
                    RadioButton btn = (RadioButton)iterator.next();
                    if (btn.getId() == blRadioGroup.this.checkedId) {
                        btn.setChecked(false);
                        break;
                    }
                }
                blRadioGroup.this.updating = false;
            }
            int id = compoundButton.getId();
            // A repeated event for the already checked id sends no callback.
            if (blRadioGroup.this.checkedId != id) {
                blRadioGroup.this.checkedId = id;
                if (blRadioGroup.this.listener != null) {
                    blRadioGroup.this.listener.onCheck(blRadioGroup.this, id);
                }
            }
        }
    };

    public blRadioGroup(Context context, AttributeSet set) {
        super(context, set);
    }

    @Override
    public final void validateParams() {
        // Zero width and height keep the helper view from occupying space.
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = 0;
        params.height = 0;
    }

    @Override
    public final void updatePreLayout(ConstraintLayout layout) {
        super.updatePreLayout(layout);
        // mCount and mIds are the helper's referenced view ids; ids that resolve to anything other
        // than a RadioButton are skipped.
        for(int i = 0; i < this.mCount; ++i) {

            int id = this.mIds[i];
            final View view = layout.getViewById(id);
            if (view instanceof RadioButton) {
                RadioButton button = (RadioButton)view;
                this.buttons.add(button);
                button.setOnCheckedChangeListener(this.checkListener);
            }
        }

        // Applies an id requested before buttons existed; once a RadioButton has been gathered,
        // check() also resets pendingCheckId to -1.
        if (this.pendingCheckId != -1) {
            this.check(this.pendingCheckId);
        }

    }

    public final void check(int id) {
        // While no buttons are collected yet, the id is kept until they are
        boolean shouldReset = this.buttons.isEmpty();
        this.pendingCheckId = shouldReset ? id : -1;
        // Suppresses checkListener so the setChecked calls below cause no nested handling or
        // callbacks.
        this.updating = true;
        boolean found = false;
        Iterator iterator = this.buttons.iterator();
        while (iterator.hasNext()) {
            RadioButton btn = (RadioButton)iterator.next();
            if (btn.getId() == id) {
                btn.setChecked(true);
                found = true;
            } else {
                btn.setChecked(false);
            }
        }
        this.updating = false;
        // An id matching no button leaves all of them unchecked and maps to -1. Example: with
        // buttons 3 and 5, check(9) unchecks both and reports -1 if either was checked.
        if (!shouldReset) {
            if (!found) {
                id = -1;
            }
            if (this.checkedId != id) {
                this.checkedId = id;
                if (this.listener != null) {
                    this.listener.onCheck(this, id);
                }
            }
        }

    }

    /** Sets listener to a callback that takes the checked id alone. */
    public final void setOnCheckedChangeListener(java.util.function.IntConsumer onChecked) {
        this.listener = (group, checkedId) -> onChecked.accept(checkedId);
    }

    @Override
    public final void init(AttributeSet attrs) {
        super.init(attrs);
    }

    public interface OnCheckListener {
        void onCheck(blRadioGroup group, int checkedId);
    }
}

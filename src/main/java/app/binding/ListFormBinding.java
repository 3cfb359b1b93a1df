/*
 * Maps the widgets of three layouts onto one set of final fields, with one constructor per layout
 * setting layoutId to 0, 1 or 2. Fields that hold different widget kinds across layouts are typed
 * View. For example, code that needs a RecyclerView from listView must first check that layoutId
 * is 0. getRoot returns rootLayout in every case.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ListFormBinding implements ViewBinding {
    // Which layout variant this binding was created for; each constructor sets its own value.
    public final int layoutId;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final Button actionButton;

    /**
     * Holds a Button in layout 1, a ConstraintLayout in layout 0 and a ProgressBar in layout 2.
     */
    @NonNull
    public final View panelView;

    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * A NestedScrollView in all three layouts, which is why this field keeps its concrete type.
     */
    @NonNull
    public final NestedScrollView footerLayout;

    /**
     * Holds a ConstraintLayout in layouts 0 and 1 and an AppCompatImageView in layout 2.
     */
    @NonNull
    public final View scrollView;

    /**
     * Holds a Guideline in layout 1 and an EditText in layouts 0 and 2.
     */
    @NonNull
    public final View inputView;

    /**
     * Holds a Guideline in layout 1, a RecyclerView in layout 0 and a TextView in layout 2.
     */
    @NonNull
    public final View listView;

    /**
     * Holds an ImageView only in layout 1; layouts 0 and 2 pass a TextView here.
     */
    @NonNull
    public final View imageView;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;


    /**
     * Builds layout 1. All three constructors take eleven arguments and first differ at the third
     * one: Button here, ConstraintLayout for layout 0, NestedScrollView for layout 2.
     */
    public ListFormBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull Button actionButton,
            @NonNull Button panelView,
            @NonNull ConstraintLayout contentLayout,
            @NonNull NestedScrollView footerLayout,
            @NonNull ConstraintLayout scrollView,
            @NonNull Guideline inputView,
            @NonNull Guideline listView,
            @NonNull ImageView imageView,
            @NonNull TextView subtitleText,
            @NonNull TextView titleText) {

        this.layoutId = 1;

        this.rootLayout = rootLayout;

        this.actionButton = actionButton;

        this.panelView = panelView;

        this.contentLayout = contentLayout;

        this.footerLayout = footerLayout;

        this.scrollView = scrollView;

        this.inputView = inputView;

        this.listView = listView;

        this.imageView = imageView;

        this.subtitleText = subtitleText;

        this.titleText = titleText;

    }

    /**
     * Builds layout 0, the only variant with a RecyclerView, which goes into listView.
     */
    public ListFormBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull Button actionButton,
            @NonNull ConstraintLayout contentLayout,
            @NonNull ConstraintLayout scrollView,
            @NonNull NestedScrollView footerLayout,
            @NonNull ConstraintLayout panelView,
            @NonNull EditText inputView,
            @NonNull RecyclerView listView,
            @NonNull TextView subtitleText,
            @NonNull TextView titleText,
            @NonNull TextView imageView) {

        this.layoutId = 0;

        this.rootLayout = rootLayout;

        this.actionButton = actionButton;

        this.contentLayout = contentLayout;

        this.scrollView = scrollView;

        this.footerLayout = footerLayout;

        this.panelView = panelView;

        this.inputView = inputView;

        this.listView = listView;

        this.subtitleText = subtitleText;

        this.titleText = titleText;

        this.imageView = imageView;

    }

    /**
     * Builds layout 2. Four TextViews in a row fill subtitleText, titleText, imageView and
     * listView in that order.
     */
    public ListFormBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull Button actionButton,
            @NonNull NestedScrollView footerLayout,
            @NonNull ConstraintLayout contentLayout,
            @NonNull EditText inputView,
            @NonNull AppCompatImageView scrollView,
            @NonNull ProgressBar panelView,
            @NonNull TextView subtitleText,
            @NonNull TextView titleText,
            @NonNull TextView imageView,
            @NonNull TextView listView) {

        this.layoutId = 2;

        this.rootLayout = rootLayout;

        this.actionButton = actionButton;

        this.footerLayout = footerLayout;

        this.contentLayout = contentLayout;

        this.inputView = inputView;

        this.scrollView = scrollView;

        this.panelView = panelView;

        this.subtitleText = subtitleText;

        this.titleText = titleText;

        this.imageView = imageView;

        this.listView = listView;

    }


    /**
     * Every case and the default return rootLayout, so layoutId never changes the root.
     */
    @NonNull
    @Override
    public View getRoot() {
        switch (layoutId) {
            case 0  : {
                return rootLayout;
            }
            case 1  : {
                return rootLayout;
            }
            case 2  : {
                return rootLayout;
            }

            default: {
                return rootLayout;
            }
        }
    }
}

/*
 * Builds the header or footer shown while a list is pulled: a centred image and label laid out in
 * code and styled from the PullToRefresh attributes. The constructor reads the background, text
 * style, colour, three labels and drawable, then calls reset() so the layout starts on the pull
 * label. The owner calls pullToRefresh, releaseToRefresh, refreshing and reset as the pull state
 * changes, and onPull with the pull fraction. Each final method sets the label and passes the
 * animation to the matching abstract hook. Subclasses supply the default drawable and react when
 * the drawable changes.
 */
package com.syrolia.o2o.pullrefresh;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrolia.o2o.shop.R;

/**
 * Header or footer of a PullToRefreshBase: an image and a label that follow the pull state.
 * Subclasses animate the image through the *Impl hooks.
 */
public abstract class LoadingLayout extends FrameLayout {

    protected final ImageView headerImage;
    protected final Interpolator interpolator = new LinearInterpolator();
    private final TextView headerText;
    private final CharSequence pullLabel, releaseLabel, refreshingLabel;

    public LoadingLayout(Context context, Mode mode, Orientation scrollDirection, TypedArray attrs) {
        super(context);
        // Only PULL_FROM_END gets the bottom pull label and the ptrDrawableEnd attribute; every
        // other mode uses the start values.
        boolean end = mode == Mode.PULL_FROM_END;
        // 12dp converted to pixels and used for all padding; for example, 24px on a screen with
        // density 2.0.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        LinearLayout inner = new LinearLayout(context);
        // Image and text sit side by side when scrolling is vertical and are stacked when it is
        // horizontal.
        inner.setOrientation(scrollDirection == Orientation.VERTICAL ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        inner.setGravity(Gravity.CENTER);
        inner.setPadding(padding, padding, padding, padding);
        headerImage = new ImageView(context);
        headerText = new TextView(context);
        headerText.setPadding(padding, 0, padding, 0);
        inner.addView(headerImage);
        inner.addView(headerText);
        addView(inner, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));

        if (attrs.hasValue(R.styleable.PullToRefresh_ptrHeaderBackground)) {
            setBackgroundDrawable(attrs.getDrawable(R.styleable.PullToRefresh_ptrHeaderBackground));
        }
        if (attrs.hasValue(R.styleable.PullToRefresh_ptrHeaderTextAppearance)) {
            headerText.setTextAppearance(context, attrs.getResourceId(R.styleable.PullToRefresh_ptrHeaderTextAppearance, 0));
        }
        // getColorStateList returns null when the attribute is absent, which leaves the default
        // text colour in place.
        ColorStateList textColor = attrs.getColorStateList(R.styleable.PullToRefresh_ptrHeaderTextColor);
        if (null != textColor) {
            headerText.setTextColor(textColor);
        }
        pullLabel = label(attrs, R.styleable.PullToRefresh_ptrPullLabel,
                end ? R.string.pull_to_refresh_from_bottom_pull_label : R.string.pull_to_refresh_pull_label);
        // The release and refreshing labels are the same for both ends; only the pull label
        // depends on the mode.
        releaseLabel = label(attrs, R.styleable.PullToRefresh_ptrReleaseLabel, R.string.pull_to_refresh_release_label);
        refreshingLabel = label(attrs, R.styleable.PullToRefresh_ptrRefreshingLabel, R.string.pull_to_refresh_refreshing_label);

        // ptrDrawableStart / ptrDrawableEnd win over ptrDrawable for their own end.
        int drawableIndex = end ? R.styleable.PullToRefresh_ptrDrawableEnd : R.styleable.PullToRefresh_ptrDrawableStart;
        Drawable drawable = attrs.hasValue(drawableIndex) ? attrs.getDrawable(drawableIndex)
                : attrs.getDrawable(R.styleable.PullToRefresh_ptrDrawable);
        // Falls back to the subclass's default drawable when no attribute supplies one. This hook
        // runs inside the superclass constructor, before subclass fields are initialised, so it
        // must not rely on them.
        if (null == drawable) {
            drawable = getResources().getDrawable(getDefaultDrawableResId());
        }
        setLoadingDrawable(drawable);
        // resetImpl, like onLoadingDrawableSet above, therefore runs before the subclass
        // constructor body.
        reset();
    }

    private CharSequence label(TypedArray attrs, int index, int defaultResId) {
        CharSequence text = attrs.getText(index);
        // Text from the attribute wins; otherwise the given string resource is used.
        return null != text ? text : getResources().getText(defaultResId);
    }

    /** Makes a hidden layout visible. */
    public final void show() {
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
        }
    }

    /** scaleOfLayout is the pull distance over this layout's size. */
    public final void onPull(float scaleOfLayout) {
        // Called repeatedly during a drag; for example, a drag of half the layout's size gives
        // 0.5.
        onPullImpl(scaleOfLayout);
    }

    public final void pullToRefresh() {
        headerText.setText(pullLabel);
        pullToRefreshImpl();
    }

    public final void releaseToRefresh() {
        headerText.setText(releaseLabel);
        releaseToRefreshImpl();
    }

    public final void refreshing() {
        headerText.setText(refreshingLabel);
        refreshingImpl();
    }

    public final void reset() {
        // Shows the same label as pullToRefresh but calls resetImpl, so subclasses can return the
        // image to its resting state.
        headerText.setText(pullLabel);
        resetImpl();
    }

    public final void setLoadingDrawable(Drawable imageDrawable) {
        headerImage.setImageDrawable(imageDrawable);
        // Subclasses get onLoadingDrawableSet after the image view already holds the new drawable.
        onLoadingDrawableSet(imageDrawable);
    }

    protected abstract int getDefaultDrawableResId();

    protected abstract void onLoadingDrawableSet(Drawable imageDrawable);

    protected abstract void onPullImpl(float scaleOfLayout);

    protected abstract void pullToRefreshImpl();

    protected abstract void refreshingImpl();

    protected abstract void releaseToRefreshImpl();

    protected abstract void resetImpl();
}

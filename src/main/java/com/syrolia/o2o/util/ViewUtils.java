/*
 * Static helpers shared by the screens: toasts through the application context, activity starts
 * with a slide animation, visibility and text setters that show numbers as plain text, dates or
 * money, list and tab styling, and sharing or copying text. None keep state; each acts only on the
 * view or context passed in.
 */
package com.syrolia.o2o.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.syrolia.o2o.application.AppController;
import com.syrolia.o2o.pullrefresh.Mode;
import com.syrolia.o2o.pullrefresh.PullToRefreshListView;
import com.syrolia.o2o.shop.R;
import com.syrolia.o2o.viewpagerindicator.PagerSlidingTabStrip;

/**
 * Small static helpers for views, toasts, screens and sharing.
 */
public class ViewUtils {

	public static void showToast(String msg) {
		// Uses the application context, so code that holds no Activity can still show a toast.
		showToast(AppController.getInstance(), msg);
	}

	public static void showToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Starts the screen with the slide-in-from-right animation that BaseActivity.finish reverses.
	 */
	public static void startActivity(Intent intent, Activity activity) {
		activity.startActivity(intent);
		// Must follow startActivity, because it sets the transition for that start only.
		activity.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
	}

	public static void setVisible(View view) {
		view.setVisibility(View.VISIBLE);
	}

	public static void setGone(View view) {
		view.setVisibility(View.GONE);
	}

	/**
	 * INVISIBLE keeps the view's space in the layout, unlike setGone.
	 */
	public static void setInvisible(View view) {
		view.setVisibility(View.INVISIBLE);
	}

	/**
	 * view must be a TextView; null shows an empty text.
	 */
	public static void setText(View view, String text) {
		((TextView) view).setText(text == null ? "" : text);
	}

	public static void setText(TextView view, int value) {
		// An int is shown as its decimal digits, so 7 shows "7".
		setText(view, String.valueOf(value));
	}

	/** A long is a time in milliseconds, shown as its date. */
	public static void setText(TextView view, long value) {
		setText(view, DateFormatter.formatDate(value));
	}

	/** A float is an amount of money, shown with two decimals. */
	public static void setText(TextView view, float value) {
		setText(view, FormatUtils.formatDecimal(value));
	}

	/**
	 * Money with the yuan sign and two decimals: 89.5f shows "￥89.50".
	 */
	public static void setPrice(TextView view, float price) {
		view.setText("￥" + FormatUtils.formatDecimal(price));
	}

	/**
	 * An old price: as setPrice, struck through.
	 */
	public static void setStrikeThroughPrice(TextView view, float price) {
		setPrice(view, price);
		// The OR keeps the existing paint flags, such as anti-aliasing, and only adds the
		// strike-through.
		view.setPaintFlags(view.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
	}

	/**
	 * A click on the back button finishes the activity that holds it.
	 */
	public static void setupBackButton(View button) {
		// The cast needs the button to have been inflated with an Activity as its context.
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((Activity) v.getContext()).finish();
			}
		});
	}

	/**
	 * Pull at both ends; the divider takes the divider colour and keeps the height already set.
	 */
	public static void setupRefreshListView(PullToRefreshListView listView) {
		listView.setMode(Mode.BOTH);
		ListView list = listView.getRefreshableView();
		// setDivider resets the divider height to the drawable's intrinsic height, which is -1 for
		// a ColorDrawable. The height is therefore read first and restored after.
		int height = list.getDividerHeight();
		list.setDivider(new ColorDrawable(list.getResources().getColor(R.color.grey)));
		list.setDividerHeight(height);
	}

	/**
	 * The app's tab style, the same as BaseTabAct's: expanded tabs, red indicator and selected text.
	 */
	public static void setupTabStrip(PagerSlidingTabStrip tabStrip) {
		tabStrip.setShouldExpand(true);
		tabStrip.setDividerColor(tabStrip.getResources().getColor(R.color.grey));
		// Sizes are converted with the app's display metrics and truncated. At density 2, the 1dp
		// underline and 2.5dp indicator become 2 and 5 pixels.
		tabStrip.setUnderlineHeight((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 1, AppController.displayMetrics));
		tabStrip.setIndicatorHeight((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 2.5f, AppController.displayMetrics));
		tabStrip.setTextSize((int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_SP, 16, AppController.displayMetrics));
		int red = tabStrip.getResources().getColor(R.color.red_dd2727);
		tabStrip.setIndicatorColor(red);
		tabStrip.setSelectedTextColor(red);
		tabStrip.setTabBackground(R.drawable.background_tab);
		// Applies the settings above to the tabs already created.
		tabStrip.updateTabStyles();
	}

	/**
	 * Hands the text (a link) to the system share sheet.
	 */
	public static void shareUrl(Activity activity, String url) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, url);
		// The chooser is shown every time rather than a remembered default app being used.
		activity.startActivity(Intent.createChooser(intent, "分享"));
	}

	public static void copyToClipboard(Context context, String text) {
		// The android.content ClipboardManager; the clip gets no label and carries only the plain
		// text.
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
	}
}

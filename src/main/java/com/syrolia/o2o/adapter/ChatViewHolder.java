/*
 * Holds references to the views of one chat list row so that an adapter can fill them again
 * without looking each one up; it has no logic, only package-visible fields that callers set.
 */
package com.syrolia.o2o.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

public class ChatViewHolder {
	ImageView statusIcon;
	TextView nameView;
	ProgressBar progressBar;
	ImageView iconView;
	NetworkImageView photoView;
	TextView titleView;
	ImageView imageView;
	TextView subtitleView;
	TextView countView;
	LinearLayout leftLayout;
	LinearLayout rightLayout;
	ImageView avatarView;
	TextView priceView;
	TextView dateView;
	TextView timeView;
	TextView messageView;
	TextView durationView;
}

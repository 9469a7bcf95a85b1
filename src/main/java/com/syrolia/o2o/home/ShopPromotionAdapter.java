/*
 * Renders the rows of PromotionCard's shop link. Each row shows a QR image of its url string plus
 * a QR button and a url button. getView reuses one QrViewHolder per row view and starts a thread
 * that builds the QR bitmap off the UI thread. Only the url button has an action: it copies a
 * share message to the clipboard.
 */
package com.syrolia.o2o.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syrolia.o2o.adapter.ObjectListAdapter;
import com.syrolia.o2o.account.AppSession;
import com.syrolia.o2o.shop.R;
import com.syrolia.o2o.util.ViewUtils;

class ShopPromotionAdapter extends ObjectListAdapter implements View.OnClickListener {
    final PromotionCard card;

    public ShopPromotionAdapter(PromotionCard card, Context context) {
        super(context);
        this.card = card;
    }

    @Override
	public int getLayoutId() {
        return R.layout.item_promotion_shop;
    }

    @Override
	public View getView(int position, View convertView, ViewGroup parent) {
        QrViewHolder holder;
        if (convertView == null) {
            convertView = inflateItem();
            holder = new QrViewHolder(this);
            holder.qrImage = (ImageView) convertView.findViewById(R.id.img_QRCode);
            holder.qrButton = convertView.findViewById(R.id.btn_promotion_shop_QRCode);
            holder.urlButton = convertView.findViewById(R.id.btn_promotion_shop_url);
            
            // The adapter listens to both buttons, but onClick handles only the url button, so a
            // QR button click does nothing.
            holder.qrButton.setOnClickListener(this);
            holder.urlButton.setOnClickListener(this);
            convertView.setTag(holder);
        } else {
            holder = (QrViewHolder) convertView.getTag();
        }

        // Items must be Strings. PromotionCard adds the share url as the only item.
        String url = (String) getItem(position);
        loadQrCode(holder, url);

        return convertView;
    }

    private void loadQrCode(QrViewHolder holder, String qrCode) {
        holder.url = qrCode;
        // Every getView call starts a new thread, even when the same row is redrawn with the same
        // url.
        new Thread(new QrCodeLoadTask(this, qrCode, holder)).start();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_promotion_shop_url:
                // The copied text is built from card.shareUrl, not from the row's item.
                String text = "客官，把" + AppSession.shopName + "带回家吧！一键购物、轻松赚钱！下载请点击下载链接  " + card.shareUrl;
                ViewUtils.copyToClipboard(card.getActivity(), text);
				break;
        }
    }    
}

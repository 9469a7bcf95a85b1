/*
 * Product record that can be passed between Android components as a Parcelable. Identity is the id
 * alone: equals and hashCode ignore every other field, so two copies with different prices still
 * match in lists and hash sets. writeToParcel and CREATOR must keep the same field order, id
 * through typeCode, so a new field has to be added at the same position in both.
 */
package com.syrolia.o2o.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A shop product with its price, discount and promotion commission. Two products are equal when
 * their ids match, so selections can be looked up and removed by id.
 */
public class Product implements Parcelable {
	private long id;
	private String name;
	private String headUrl;
	private String shareUrl;
	private float price;
	private float preference;// 优惠金额
	private float comission;// 佣金
	private float rate;// 佣金比例(%)
	private int typeCode;// 1 抢购, 2 优惠

	public long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getHeadUrl() {
		return headUrl;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	/**
	 * Returns a boxed Float, never null, because price is a primitive.
	 */
	public Float getPrice() {
		return price;
	}

	public float getPreference() {
		return preference;
	}

	public float getComission() {
		return comission;
	}

	public float getRate() {
		return rate;
	}

	public int getTypeCode() {
		return typeCode;
	}

	public void setComission(float comission) {
		this.comission = comission;
	}

	public void setRate(float rate) {
		this.rate = rate;
	}

	@Override
	public boolean equals(Object o) {
		// instanceof also rejects null, so equals(null) is false.
		return o instanceof Product && ((Product) o).id == id;
	}

	@Override
	public int hashCode() {
		// Folds the 64-bit id into 32 bits the same way Long.hashCode does, which keeps hashCode
		// consistent with the id-only equals. For example, id 5 gives 5 ^ 0 = 5.
		return (int) (id ^ (id >>> 32));
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so no content flags are reported.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeLong(id);
		out.writeString(name);
		out.writeString(headUrl);
		out.writeString(shareUrl);
		out.writeFloat(price);
		out.writeFloat(preference);
		out.writeFloat(comission);
		out.writeFloat(rate);
		out.writeInt(typeCode);
	}

	public static final Parcelable.Creator<Product> CREATOR = new Parcelable.Creator<Product>() {
		@Override
		public Product createFromParcel(Parcel in) {
			// Starts from the implicit no-argument constructor and sets the private fields
			// directly, which this nested anonymous class is allowed to do.
			Product p = new Product();
			p.id = in.readLong();
			p.name = in.readString();
			p.headUrl = in.readString();
			p.shareUrl = in.readString();
			p.price = in.readFloat();
			p.preference = in.readFloat();
			p.comission = in.readFloat();
			p.rate = in.readFloat();
			p.typeCode = in.readInt();
			return p;
		}

		@Override
		public Product[] newArray(int size) {
			return new Product[size];
		}
	};
}

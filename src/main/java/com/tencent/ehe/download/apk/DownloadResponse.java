/*
 * Holds the live progress numbers of one download: bytes fetched in length, the expected total in
 * totalLength, numeric and text speed, a timestamp and the engine priority. It is Parcelable and
 * Cloneable, so the owning task can be sent between components and copied with its own progress.
 * Only six fields travel through a Parcel; priority does not, so an unparceled response has a null
 * priority.
 */
package com.tencent.ehe.download.apk;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.halley.downloader.DownloaderTaskPriority;

public final class DownloadResponse implements Cloneable, Parcelable {
	public long length = 0;
	public long totalLength = 0;


	public double dSpeed = 0.d;
	/**
	 * Lower bound (1.0) for the percent shown by getDisplayProgressPercent.
	 */
	public static double defaultUiPercent = defaultSpeed();

	/**
	 * Starts at 1.0 like defaultUiPercent, but reset sets it to 0.
	 */
	public double uiPercent = defaultSpeed();
	public String speed = "0KB/S";
	public long timestamp = 0;
	public DownloaderTaskPriority priority;

	public DownloadResponse() {
	}

	/**
	 * Clears only the fetched length and shown percent; totalLength, speed and timestamp are kept.
	 */
	public void reset() {
		length = 0;
		uiPercent = 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Field order here must match the Parcel constructor exactly.
		dest.writeLong(this.length);
		dest.writeLong(this.totalLength);
		dest.writeString(this.speed);
		dest.writeLong(this.timestamp);
		dest.writeDouble(this.dSpeed);
		dest.writeDouble(this.uiPercent);
	}

	protected DownloadResponse(Parcel in) {
		this.length = in.readLong();
		this.totalLength = in.readLong();
		this.speed = in.readString();
		this.timestamp = in.readLong();
		this.dSpeed = in.readDouble();
		this.uiPercent = in.readDouble();
	}

	public static final Creator<DownloadResponse> CREATOR = new Creator<DownloadResponse>() {
		@Override
		public DownloadResponse createFromParcel(Parcel source) {
			return new DownloadResponse(source);
		}

		@Override
		public DownloadResponse[] newArray(int size) {
			return new DownloadResponse[size];
		}
	};

	private static double defaultSpeed() {
		return 1.0;
	}

	@Override
	public DownloadResponse clone() {
		DownloadResponse response = null;
		try {
			response = ( DownloadResponse ) super.clone();
		} catch ( CloneNotSupportedException e ) {
		}
		return response;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public String toString() {
		final StringBuilder sb = new StringBuilder( "DownloadResponse{" );
		sb.append( "length=" ).append( length );
		sb.append( ", totalLength=" ).append( totalLength );
		sb.append( ", uiPercent=" ).append( uiPercent );
		sb.append( ", dSpeed=" ).append( dSpeed );
		sb.append( ", speed=" ).append( speed );
		sb.append( '}' );
		return sb.toString();
	}

}

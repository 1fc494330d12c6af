/*
 * A selectable time period with start and end strings, availability flags and fee text. It can be
 * passed as Serializable or as Parcelable. writeToParcel and the Parcel constructor must keep the
 * same order: four strings, four booleans as bytes, then three strings.
 */
package com.drareza.bdt.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class Period implements Serializable, Parcelable {





 public String start;
 public String end;
 public String id;
 public String periodString;
 /**
  * useable and isSupport start true for instances built in code; a parcel overwrites them with
  * whatever was written.
  */
 public boolean useable = true;
 public boolean isSupport = true;
 public boolean isOnline;

 public String endTime;
 public String baseFee;
 public String freeAmount;
 public boolean isFree = false;

 public Period() {
 }

 public Period(String start, String end, String id, String periodString) {
  this.start = start;
  this.end = end;
  this.id = id;
  this.periodString = periodString;
 }

 @Override
 public int describeContents() {
  return 0;
 }

 @Override
 public void writeToParcel(Parcel dest, int flags) {
  dest.writeString(this.start);
  dest.writeString(this.end);
  dest.writeString(this.id);
  dest.writeString(this.periodString);
  // Each boolean is written as one byte, 1 for true and 0 for false, and the reader treats any
  // nonzero byte as true.
  dest.writeByte(this.useable ? (byte) 1 : (byte) 0);
  dest.writeByte(this.isSupport ? (byte) 1 : (byte) 0);
  dest.writeByte(this.isOnline ? (byte) 1 : (byte) 0);
  dest.writeByte(this.isFree ? (byte) 1 : (byte) 0);
  dest.writeString(this.endTime);
  dest.writeString(this.baseFee);
  dest.writeString(this.freeAmount);
 }

 protected Period(Parcel in) {


  this.start = in.readString();
  this.end = in.readString();
  this.id = in.readString();
  this.periodString = in.readString();
  this.useable = in.readByte() != 0;
  this.isSupport = in.readByte() != 0;
  this.isOnline = in.readByte() != 0;
  this.isFree = in.readByte() != 0;
  this.endTime = in.readString();
  this.baseFee = in.readString();
  this.freeAmount = in.readString();
 }

 /**
  * Entry point the platform uses to rebuild Period objects, and arrays of them, from a Parcel.
  */
 public static final Creator<Period> CREATOR = new Creator<Period>() {
  @Override
  public Period createFromParcel(Parcel source) {
   return new Period(source);
  }

  @Override
  public Period[] newArray(int size) {
   return new Period[size];
  }
 };
}

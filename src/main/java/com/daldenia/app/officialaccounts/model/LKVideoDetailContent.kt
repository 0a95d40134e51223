/*
 * Holds the inner content of an official-account video and serializes it into a Parcel. The writer
 * and CREATOR share one field order: cover list, extend, share_img_url, products, title, profile.
 * Each nullable list or object is preceded by an int flag, and each list also writes its size
 * before its entries so the reader knows how many to consume.
 */
package com.daldenia.app.officialaccounts.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.ClassLevelMarker
import com.daldenia.component.garnorex.model.TopicProductInfo
import bean.Bean

/**
 * 官方号,视频外层
 */
@ClassLevelMarker
 data class LKVideoDetailContent(
     var cover_img: ArrayList<LKVideoDetailMedia>?, //视频封面
     var extend: LKVideoDetailExtend?,
     var share_img_url: String?,
     var products: ArrayList<TopicProductInfo>?,
     var title: String?,
     var profile:String?
) : Bean, Parcelable {

     override fun writeToParcel(parcel: Parcel, flags: Int) {
         if (cover_img==null){
             parcel.writeInt(0)
         }else{
             // Cover entries follow the size with no per-entry flag or class name, so they are
             // read back only through LKVideoDetailMedia.CREATOR; for two covers the stream is 1,
             // 2, media, media.
             parcel.writeInt(1)
             parcel.writeInt(cover_img!!.size)
             for (media in cover_img!!) {
                 media.writeToParcel(parcel, flags)
             }
         }
         if (extend==null){
             parcel.writeInt(0)
         }else{
             parcel.writeInt(1)
             extend!!.writeToParcel(parcel, flags)
         }

         parcel.writeString(share_img_url)

         if (products==null){
             parcel.writeInt(0)
         }else{
             parcel.writeInt(1)
             parcel.writeInt(products!!.size)
             for (product in products!!) {
                 // Products go through writeParcelable, which records each entry's class name,
                 // unlike the inline media entries above.
                 parcel.writeParcelable(product, flags)
             }
         }

         parcel.writeString(title)

         parcel.writeString(profile)

     }

     override fun describeContents(): Int {
         return 0
     }

     companion object CREATOR : Parcelable.Creator<LKVideoDetailContent> {
         // Product entries are read as written and may be null
         @Suppress("UNCHECKED_CAST")
         override fun createFromParcel(parcel: Parcel): LKVideoDetailContent {
             return LKVideoDetailContent(
                 parcel.readInt().let {
                     if (it==0) null else {
                         val size = parcel.readInt()
                         // Size sets the initial capacity, and the loop reads exactly that many
                         // entries so the fields after the list stay aligned.
                         val list: ArrayList<LKVideoDetailMedia> = ArrayList(size)
                         for (i in 0 until size) {
                             list.add(LKVideoDetailMedia.CREATOR.createFromParcel(parcel))
                         }
                         list
                     }},
                 if (parcel.readInt()==0) null else LKVideoDetailExtend.CREATOR.createFromParcel(parcel) ,
                 parcel.readString(),
                 parcel.readInt().let {
                     if (it==0) null else {
                         val size = parcel.readInt()
                         val list: ArrayList<TopicProductInfo?> = ArrayList(size)
                         for (i in 0 until size) {
                             // The class loader of LKVideoDetailContent resolves the class name
                             // that writeParcelable stored for each product.
                             list.add(parcel.readParcelable(LKVideoDetailContent::class.java.classLoader))
                         }
                         list as ArrayList<TopicProductInfo>
                     }
                 },
                 parcel.readString(),parcel.readString())
         }

         override fun newArray(size: Int): Array<LKVideoDetailContent?> {
             return arrayOfNulls(size)
         }
     }

     }

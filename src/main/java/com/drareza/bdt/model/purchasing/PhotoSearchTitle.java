/*
 * Carries a photo path and hint for a photo search header, and supplies two data-binding adapters
 * that show a local image in a Fresco SimpleDraweeView. One loads the image through CommonMethods,
 * and the other builds its own Fresco request that blurs the decoded bitmap before display.
 */
package com.drareza.bdt.model.purchasing;

import android.databinding.BindingAdapter;
import android.graphics.Bitmap;
import android.net.Uri;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.BasePostprocessor;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.drareza.bdt.utils.CommonMethods;

import java.io.File;
import java.io.Serializable;

public class PhotoSearchTitle implements Serializable {

    public String photoUrl;
    public String hint;

    public PhotoSearchTitle(String photoUrl, String hint) {
        this.photoUrl = photoUrl;
        this.hint = hint;
    }

    public PhotoSearchTitle() {
    }

    /**
     * Layouts use this through the "photoImage" attribute, and the whole load is handed to
     * CommonMethods.loadPathImage with the fixed argument 512.
     */
    @BindingAdapter("photoImage")
    public static void getPhotoImage(SimpleDraweeView iv, String imageUrl){
        CommonMethods.loadPathImage(iv,imageUrl,512);
    }
    @BindingAdapter("photoBlurImage")
    public static void getPhotoBlurImage(SimpleDraweeView iv, String imageUrl){
        // A null path returns early and leaves whatever controller the view already has.
        if (imageUrl == null) return;
        DraweeController draweeController = Fresco.newDraweeControllerBuilder()
                .setImageRequest(
                        ImageRequestBuilder.newBuilderWithSource( Uri.fromFile(new File(imageUrl)))
                                .setPostprocessor(new BasePostprocessor() {
                                    @Override
                                    public void process( final Bitmap bitmap) {
                                      // Fresco's process(Bitmap) edits the bitmap it is given, so
                                      // the blur only shows if CommonMethods.blur changes that
                                      // same bitmap.
                                      CommonMethods.blur(bitmap);
                                    }
                                })
                                .build())
                .build();
        // Setting the new controller is what starts the request and replaces any earlier image.
        iv.setController(draweeController);
    }
}

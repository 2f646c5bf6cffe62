/*
 * Shows one image full screen, with a name, both read from shared preferences. Values that consist
 * only of Base64 characters are decoded into a bitmap in place. Any other value is handed to Glide
 * as a URL, with a progress bar that is hidden once the load succeeds or fails. A back icon closes
 * the screen the same way as the system back button.
 */
package com.talvatec.ngr.activity;

import android.animation.Animator;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.talvatec.ngr.R;
import com.talvatec.ngr.utils.MyFunctions;

import org.apache.commons.codec.binary.Base64;

public class FullImage extends AppCompatActivity {

    private ImageView ivImage, ivvImage;
    private String userChoosenTask;
    String receiverid;
    TextView nameView;
    String name;
    String imageSource;
    String image_str;
    ImageView back;

    private int mShortAnimationDuration;
    private Animator mCurrentAnimator;
    private boolean zoomOut = false;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fullimage);

        receiverid = MyFunctions.getSharedPrefs(this,"keysenderid","");
        imageSource = MyFunctions.getSharedPrefs(this,"Image","");
        // parseInt needs the stored value to be a decimal integer, so an empty or missing
        // "keysenderid" preference throws NumberFormatException here and onCreate stops.
        int  receiver_id = Integer.parseInt(MyFunctions.getSharedPrefs(this, "keysenderid", ""));
        // Prefixing with the empty string turns a null result into the text "null" rather than
        // passing null to setText.
        name =  ""+MyFunctions.getSharedPrefs(this,"Name","");

        ivImage = findViewById(R.id.pvim1);

        nameView = findViewById(R.id.text_too);
        nameView.setText(name);

        // Inline Base64 data is decoded directly; anything else is loaded as a URL
        if(Base64.isArrayByteBase64(imageSource.getBytes()))
        {
            ivImage.setImageBitmap(StringToBitMap(imageSource));
        }
        else
        {
            // The progress bar is only touched on the Glide path, since inline data is decoded
            // before it would show.
            final ProgressBar progressBar = findViewById(R.id.progress);
            Glide.with(FullImage.this)
                    .load(imageSource)
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            // important to return false so the error placeholder can be placed
                            progressBar.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            // Returning false lets Glide go on and place the loaded drawable into
                            // ivImage itself.
                            return false;
                        }
                    })

                    .into(ivImage);

        }

        back = findViewById(R.id.img) ;
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    /**
     * Decodes the text with Android's Base64 using DEFAULT flags, then turns the bytes into a
     * bitmap. It returns null if the text is not valid Base64, which throws inside the try.
     * BitmapFactory also yields null when the bytes are not a known image format.
     */
    public Bitmap StringToBitMap(String encodedString) {
        try {
            byte[] encodeByte = android.util.Base64.decode(encodedString, android.util.Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
            return bitmap;
        } catch (Exception e) {
            e.getMessage();
            return null;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}

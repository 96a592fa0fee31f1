/*
 * Loads URLs into ImageViews with Glide, showing a light grey ColorDrawable until the image
 * arrives and then cross-fading it in. The round-corner variant first center-crops and then clips
 * to 6 dp corners through RoundCornerTransform. That transform's getId gives Glide a cache key
 * that includes the radius.
 */
package com.elsanex.elvfu.utils.glideimgload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

/**
 * Glide 图片加载，加载前显示占位图。
 */
public class GlideImgManager {

    //占位图：浅灰色
    private static Drawable placeholder() {
        // A new drawable is made for each request, so requests do not share one drawable's state.
        return new ColorDrawable(Color.parseColor("#E5E5E5"));
    }

    public static void loadImage(Context context, String url, ImageView iv) {
        Glide.with(context).load(url).placeholder(placeholder()).crossFade().into(iv);
    }

    //圆角图片
    @SuppressWarnings("unchecked")
    public static void loadRoundCornerImage(Context context, String url, ImageView iv) {
        // Transformations run in order: CenterCrop first, so the rounding applies to the cropped
        // bitmap and the corners sit at the visible edges.
        Glide.with(context).load(url).placeholder(placeholder())
                .bitmapTransform(new CenterCrop(context), new RoundCornerTransform(context, 6))
                .crossFade().into(iv);
    }

    /**
     * 圆角变换，radiusDp 为圆角半径(dp)
     */
    private static class RoundCornerTransform extends BitmapTransformation {
        private final float radius;

        RoundCornerTransform(Context context, int radiusDp) {
            super(context);
            // Converts dp to px: 6 dp at density 3 gives an 18 px radius.
            radius = radiusDp * context.getResources().getDisplayMetrics().density;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            int width = toTransform.getWidth();
            int height = toTransform.getHeight();
            // The output keeps the input's size rather than outWidth and outHeight; after
            // CenterCrop the two match. pool.get may return null when no bitmap fits, which the
            // next lines handle.
            Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            }
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // The shader paints the source pixels only inside the rounded rectangle, so the
            // corners outside it are left undrawn.
            paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
            return result;
        }

        @Override
        public String getId() {
            // Glide uses this id in its cache key, so images with different radii are cached
            // separately.
            return "GlideImgManager.RoundCornerTransform" + radius;
        }
    }
}

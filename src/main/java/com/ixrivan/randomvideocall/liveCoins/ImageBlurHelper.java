package com.ixrivan.randomvideocall.liveCoins;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class ImageBlurHelper {

    public static Bitmap blurBitmap(Context context, Bitmap bitmap, float radius) {
        // Create a mutable copy of the bitmap, never the source itself
        Bitmap outputBitmap = bitmap.copy(bitmap.getConfig(), true);

        // Initialize RenderScript
        RenderScript rs = RenderScript.create(context);

        // Create an Allocation from the bitmap
        Allocation input = Allocation.createFromBitmap(rs, bitmap);
        Allocation output = Allocation.createFromBitmap(rs, outputBitmap);

        // Create a script to perform the blur
        ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        // The intrinsic accepts radii above 0 and up to 25 only; other values throw.
        script.setRadius(radius);
        script.setInput(input);

        // Apply the blur to the output allocation
        script.forEach(output);

        // Copy the result back to the output bitmap
        output.copyTo(outputBitmap);

        // Clean up RenderScript resources
        input.destroy();
        output.destroy();
        script.destroy();
        // Destroying the context frees its native memory; every call creates its own.
        rs.destroy();

        return outputBitmap;
    }
}

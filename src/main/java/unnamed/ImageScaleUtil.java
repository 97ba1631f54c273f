/*
 * Static helpers for image sizing: a lazily built table from ViewScaleType ordinals to small ints,
 * and a reflective read of an int field declared on ImageView.
 */
package unnamed;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.ViewScaleType;

import java.lang.reflect.Field;

public final class ImageScaleUtil
{
    private static int[] scaleTypeMap;


    public static int[] getScaleTypeMap()
    {
        int[] scaleTypeMap = ImageScaleUtil.scaleTypeMap;
        // The table is built on first use and then cached. Unfilled slots stay 0, so CROP maps to
        // 2, FIT_INSIDE to 1 and every other constant to 0.
        if (scaleTypeMap == null)
        {
            scaleTypeMap = new int[ViewScaleType.values().length];
            try
            {
                scaleTypeMap[ViewScaleType.CROP.ordinal()] = 2;
            } catch (NoSuchFieldError e)
            {
            }
            try
            {
                scaleTypeMap[ViewScaleType.FIT_INSIDE.ordinal()] = 1;
            } catch (NoSuchFieldError e)
            {
            }
            ImageScaleUtil.scaleTypeMap = scaleTypeMap;
        }
        return scaleTypeMap;
    }


    public static int readImageViewInt(Object imageViewObj, String fieldName)
    {
        int intFieldValue = 0;
        try
        {
            Field field = ImageView.class.getDeclaredField(fieldName);
            field.setAccessible(true);
            intFieldValue = (Integer) field.get(imageViewObj);
            // Only values strictly between 0 and Integer.MAX_VALUE are returned. A missing field,
            // a failed access, a non-positive value or the max value all give 0.
            if (intFieldValue > 0 && intFieldValue < Integer.MAX_VALUE) return intFieldValue;
        } catch (Exception e)
        {
        }

        return 0;
    }

}

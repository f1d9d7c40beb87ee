/*
 * Draws a text view as a filled circle inside a ring, with its text on top. setSolidColor(int)
 * turns an input number into a fill color. It reuses a value already held under that number in the
 * "colors" shared preferences, or else picks a random entry from AvatarColors.darkColors. The
 * constructor stores the context in AppContextHolder, which setSolidColor(int) later reads. On
 * each call, draw applies the current size, text and colors.
 */
package com.meltelix.elvevio.wibmouicomponents.contacts;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.security.SecureRandom;

import app.colors.AppContextHolder;
import app.colors.AvatarColors;

public class CircleTextView extends AppCompatTextView {
    public Paint paint;
    public int solidColor;
    public int strokeColor;
    public float strokeWidth;
    public String customText;
    public Float customTextSize = -1f;


    public void setSolidColor(int color) {

        Context applicationContext = AppContextHolder.appContext;
        SharedPreferences sharedPref = applicationContext.getSharedPreferences("colors", Context.MODE_PRIVATE);
        // The color value is used as the preference key.
        String ColorCode = Integer.toString(color);
        int DefaultValue = -1;
        // Check whether a color is already stored for this key.
        int storedColorcode = sharedPref.getInt(ColorCode, DefaultValue);
        // -1 means no color has been stored yet, so pick and store a random one.
        if (storedColorcode == -1) {
            int colorIndex = AvatarColors.colorIndex;
            // The random pick is written into the shared AvatarColors.colorIndex field and then
            // read back just below.
            AvatarColors.colorIndex = AvatarColors.darkColors[new SecureRandom().nextInt(AvatarColors.darkColors.length)];


            int colorHexString = AvatarColors.colorIndex;

            // Drop the alpha byte of the ARGB value.
            String colorAlpha = Integer.toHexString(colorHexString).substring(2);

            String finalColor = "#" + colorAlpha;

            // A six-digit "#RRGGBB" string parses to a fully opaque color.
            int filalColorInt = Color.parseColor(finalColor);
            this.solidColor = filalColorInt;
            // The chosen color is handed to AvatarColors for saving against the input value.
            AvatarColors.saveColor(color, filalColorInt);
        } else {
            this.solidColor = storedColorcode;
        }
    }


    public void setCustomText(String TEXT) {
        customText = TEXT;
    }

    public CircleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This must run before any setSolidColor(int) call, which reads
        // AppContextHolder.appContext.
        AppContextHolder.setAppContext(context);
        initPaint();
        setWillNotDraw(false);
    }

    public void setCustomTextSize(float Size) {
        customTextSize = Size;
    }

    /**
     * A null string leaves the current fill color unchanged, while Color.parseColor throws on
     * unrecognized formats.
     */
    public void setSolidColor(String color) {

        if (color != null) {
            solidColor = Color.parseColor(color);
        }


    }


    public void setStrokeColor(int colorInt) {
        strokeColor = colorInt;
    }


    public final void initPaint() {
        paint = new Paint();
    }

    public void setStrokeWidth(int strokeWidth) {
        // Converts dp to pixels, so a width of 2 at density 3 gives a 6 px inset for the fill
        // circle.
        this.strokeWidth = strokeWidth * getContext().getResources().getDisplayMetrics().density;
    }

    @Override
    public final void draw(Canvas canvas) {
        int w, h;

        paint.setColor(solidColor);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);

        final Paint strokePaint = new Paint();
        strokePaint.setColor(strokeColor);
        strokePaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        h = getHeight();
        w = getWidth();

        // The diameter is the larger side, so a view 80 wide and 60 high gives diameter 80 and
        // radius 40.
        int diameter = h > w ? h : w;
        int radius = diameter / 2;

        this.setHeight(diameter);
        this.setWidth(diameter);
        this.setText(customText);


        // Without a custom size, the text size is a fifth of the diameter, so a diameter of 80
        // gives 16.
        this.setTextSize(customTextSize != -1 ? customTextSize : (float) diameter / 5);

        // The stroke circle is drawn first at full radius and the fill circle over it, so only an
        // outer ring of strokeColor shows; super.draw then paints the text on top.
        canvas.drawCircle(diameter / 2f, diameter / 2f, radius, strokePaint);
        canvas.drawCircle(diameter / 2f, diameter / 2f, radius - strokeWidth, paint);
        super.draw(canvas);
    }
}

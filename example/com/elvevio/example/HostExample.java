package com.elvevio.example;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvevio.walletsdk.WalletSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

/**
 * The example host: plays the partner app's part under Robolectric. Run by the README's start
 * command with the job's name and its inputs, e.g. -Dargs="init P1". It prints every SDK callback,
 * then the texts of the screen showing, and saves that screen as target/<job>.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HostExample {

    @Test
    public void run() throws Exception {
        String[] args = System.getProperty("args", "init P1").trim().split("\\s+");
        String job = args[0];
        HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
        Activity shown = host;
        switch (job) {
            case "init":
                // init PARTNER_CODE
                WalletSDK.getInstance(host).startWalletSdk(host, args[1]);
                WalletSDK.getPublicKey(host);
                break;
            default:
                throw new IllegalArgumentException("unknown job " + job + " " + Arrays.toString(args));
        }
        ShadowLooper.idleMainLooper();
        printTexts(shown.getWindow().getDecorView());
        save(shown.getWindow().getDecorView(), new File("target/" + job + ".png"));
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("screen " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void save(View view, File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file.getPath());
    }
}

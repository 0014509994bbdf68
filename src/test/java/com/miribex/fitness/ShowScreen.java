package com.miribex.fitness;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The start command's runner, outside the default test run (README): starts the stand-in video
 * service, opens MainActivity for the tile in -Dtile (1 when absent), waits for the first page,
 * prints what the screen lists and saves a picture of it as target/screen-tile-N.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "xhdpi")
public class ShowScreen {

    @Test
    public void show() throws Exception {
        int tile = Integer.parseInt(System.getProperty("tile", "1"));
        StandInService.pointAppAt(RuntimeEnvironment.getApplication(), StandInService.start());
        Screen screen = new Screen(tile);
        Screen.await(() -> screen.titles().isEmpty() || Screen.entries(screen.view(R.id.search)).isEmpty(), false);
        List<String> categories = Screen.entries(screen.view(R.id.search));

        View root = screen.activity.getWindow().getDecorView();
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        File file = new File("target/screen-tile-" + tile + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        System.out.println("\n==== Tile " + tile + ": " + screen.fragment().getClass().getSimpleName());
        System.out.println("Categories: " + categories);
        System.out.println("Videos:");
        screen.titles().forEach(title -> System.out.println("  " + title));
        System.out.println("Picture: " + file.getAbsolutePath() + "\n");
    }
}

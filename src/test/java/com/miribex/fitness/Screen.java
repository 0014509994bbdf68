package com.miribex.fitness;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * Drives MainActivity under Robolectric as a user would, for the tests and the start runner.
 */
final class Screen {

    final FragmentActivity activity;

    /** Opens MainActivity with the tile extra, or without it when tile is null. */
    Screen(Integer tile) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        if (tile != null) {
            intent.putExtra("VideoTileCategory", tile.intValue());
        }
        activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    Fragment fragment() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @SuppressWarnings("unchecked")
    <T extends View> T view(int id) {
        return (T) activity.findViewById(id);
    }

    /** Lets the main thread run what the service's answers posted, until the value is as expected. */
    static <T> T await(Supplier<T> value, T expected) {
        long deadline = System.currentTimeMillis() + 20_000;
        T now = value.get();
        while (!expected.equals(now) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            now = value.get();
        }
        return now;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** The titles that the video list shows, top to bottom. */
    List<String> titles() {
        return texts(view(R.id.recyclerView1), R.id.video_title);
    }

    static List<String> texts(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    static List<String> entries(Spinner spinner) {
        List<String> entries = new ArrayList<>();
        for (int i = 0; spinner.getAdapter() != null && i < spinner.getAdapter().getCount(); i++) {
            entries.add(String.valueOf(spinner.getAdapter().getItem(i)));
        }
        return entries;
    }
}

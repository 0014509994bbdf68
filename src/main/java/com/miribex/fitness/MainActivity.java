/*
 * Picks the video fragment for the intent's tile extra and adds it to the container on first
 * creation only. After recreation the fragment manager brings back the fragment already added, so
 * nothing new is created.
 */
package com.miribex.fitness;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.miribex.fitness.fragments.VideosFragment1New;
import com.miribex.fitness.fragments.VideosFragment2New;
import com.miribex.fitness.fragments.VideosFragmentNew;

/**
 * Launcher screen. It shows the video fragment of the tile given by the int extra
 * "VideoTileCategory" (1, 2 or 3; 1 when absent).
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // A saved state means the fragment is already restored. Adding another here would put a
        // second fragment in the container.
        if (savedInstanceState == null) {
            Fragment fragment;
            // For example, 2 gives VideosFragment1New and 3 gives VideosFragment2New. A missing
            // extra, 1 or any other number falls to the default, VideosFragmentNew.
            switch (getIntent().getIntExtra("VideoTileCategory", 1)) {
                case 2:
                    fragment = new VideosFragment1New();
                    break;
                case 3:
                    fragment = new VideosFragment2New();
                    break;
                default:
                    fragment = new VideosFragmentNew();
                    break;
            }
            getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
        }
    }
}

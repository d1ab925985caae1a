/*
 * Supplies the tabbed pager's pages: position 0 is a StatusFragment and every other position a
 * RelationShipAnalyserFragment. Tab titles and the page count both come from the tab_titles string
 * array.
 */
package com.solbevo.hindistatussangrah.Fragments.sections.pager;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.solbevo.hindistatussangrah.Fragments.StatusFragment;
import com.solbevo.hindistatussangrah.R;
import com.solbevo.hindistatussangrah.RelationShipAnalyserFragment;

/**
 * The pages of WhatsAppFragmentSwitch: the WhatsApp statuses and the friendship spinner.
 */
public class SectionsPagerAdapter extends FragmentPagerAdapter {
    private final String[] titles;

    public SectionsPagerAdapter(Context context, FragmentManager fm) {
        // Only the visible page is resumed; the others stay at most started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        titles = context.getResources().getStringArray(R.array.tab_titles);
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0 ? new StatusFragment() : new RelationShipAnalyserFragment();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getCount() {
        // The count follows the array length, so every title after the first gets an analyser
        // page.
        return titles.length;
    }
}

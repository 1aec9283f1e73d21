/*
 * Builds a single-choice list of the keyboard language subtypes from the resource array, shown by
 * their locale display names, and checks the entry equal to LanguageState's current subtype. A tap
 * stores that tag as the subtype and closes the screen. The list goes into the shared page layout
 * from SettingsActivity.showPage.
 */
package com.bralerix.ui;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.ikeyboard.theme.racing.sports.car.R;

import java.util.Arrays;
import java.util.Locale;

import shared.LanguageState;

/** Lists the keyboard languages with the current one checked; a choice becomes the current subtype. */
public final class LanguageChooserActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] tags = getResources().getStringArray(R.array.language_subtypes);
        String[] names = new String[tags.length];
        for (int i = 0; i < tags.length; i++) {
            // names[i] stays index-aligned with tags[i], which the click handler relies on when it
            // maps a position back to its tag.
            names[i] = Locale.forLanguageTag(tags[i]).getDisplayName();
        }
        ListView list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, names));
        // When the current subtype is not in the array, indexOf gives -1 and no row is checked.
        int current = Arrays.asList(tags).indexOf(LanguageState.instance.subtype);
        if (current >= 0) {
            list.setItemChecked(current, true);
        }
        list.setOnItemClickListener((parent, view, position, id) -> {
            LanguageState.instance.setSubtype(tags[position]);
            finish();
        });
        SettingsActivity.showPage(this, getString(R.string.title_language)).addView(list);
    }
}

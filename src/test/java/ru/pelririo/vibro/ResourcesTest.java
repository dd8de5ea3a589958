/*
 * Checks the app's resources under Robolectric, mostly by reflecting over the generated R classes,
 * so added resources are covered without being listed. One test matches each R field to its
 * resource type and name. Another inflates every layout and menu and requires each declared id to
 * appear in them. Another loads every preference XML into one PreferenceActivity. The rest check
 * that label arrays pair with their value arrays and that the seekbar preference attributes
 * resolve.
 */
package ru.pelririo.vibro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.preference.PreferenceActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("deprecation")
public class ResourcesTest {

	private final Context context = RuntimeEnvironment.getApplication();
	private final Resources res = context.getResources();

	@Test
	public void everyFieldOfRNamesItsResource() throws Exception {
		for (Class<?> type : R.class.getClasses()) {
			// Skipped because its fields are attribute arrays and indexes, not resource ids.
			if (type == R.styleable.class)
				continue;
			for (Field field : type.getFields()) {
				int id = field.getInt(null);
				// For example, R.string.seconds must resolve to type "string" and entry "seconds".
				assertEquals(type.getSimpleName() + "/" + field.getName(),
						res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id));
			}
		}
	}

	@Test
	public void layoutsAndMenusInflateWithEveryId() throws Exception {
		Set<Integer> held = new HashSet<>();
		for (Field layout : R.layout.class.getFields())
			collect(LayoutInflater.from(context).inflate(layout.getInt(null), null), held);
		for (Field menu : R.menu.class.getFields()) {
			Menu items = new RoboMenu(context);
			new MenuInflater(context).inflate(menu.getInt(null), items);
			for (int i = 0; i < items.size(); i++)
				held.add(items.getItem(i).getItemId());
		}
		// Each id must be carried by some layout view or menu item, and the failure message is the
		// field name.
		for (Field id : R.id.class.getFields())
			assertTrue(id.getName(), held.contains(id.getInt(null)));
	}

	/**
	 * Adds each view's id, including NO_ID for views without one, then recurses depth-first into
	 * children.
	 */
	private static void collect(View view, Set<Integer> ids) {
		ids.add(view.getId());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), ids);
	}

	/**
	 * Empty subclass that gives Robolectric a concrete activity to host the preference screens.
	 */
	public static class Preferences extends PreferenceActivity {
	}

	@Test
	public void preferenceScreensInflate() throws Exception {
		PreferenceActivity activity = Robolectric.buildActivity(Preferences.class).setup().get();
		// Every screen is added to the same activity, so each must inflate after the ones before
		// it.
		for (Field xml : R.xml.class.getFields())
			activity.addPreferencesFromResource(xml.getInt(null));
		assertNotNull(activity.getPreferenceScreen());
	}

	@Test
	public void labelsNameTheirValues() {
		assertLabelsName(R.array.list_seconds, R.array.list_seconds_values);
		assertLabelsName(R.array.list_minutes, R.array.list_minutes_values);
	}

	private void assertLabelsName(int labelsId, int valuesId) {
		String[] labels = res.getStringArray(labelsId), values = res.getStringArray(valuesId);
		assertEquals(labels.length, values.length);
		for (int i = 0; i < labels.length; i++)
			assertTrue(labels[i], labels[i].startsWith(values[i] + " "));
	}

	@Test
	public void seekbarPreferenceReadsItsAttributes() {
		AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.minValue, "5")
				.addAttribute(R.attr.maxValue, "60").addAttribute(R.attr.currentValueText, "@string/seconds").build();
		TypedArray values = context.obtainStyledAttributes(attrs, R.styleable.ru_pelririo_vibro_SeekbarPreference);
		assertEquals(5, values.getInt(R.styleable.ru_pelririo_vibro_SeekbarPreference_minValue, 0));
		assertEquals(60, values.getInt(R.styleable.ru_pelririo_vibro_SeekbarPreference_maxValue, 0));
		// The @string/seconds reference resolves to the string's text, not its id.
		assertEquals("seconds", values.getString(R.styleable.ru_pelririo_vibro_SeekbarPreference_currentValueText));
	}

}

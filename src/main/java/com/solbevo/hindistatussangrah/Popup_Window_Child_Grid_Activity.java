/*
 * Shows the card backgrounds in a popup-sized window. When one is tapped, it stores that
 * background as SETPAGEBG and reopens Quat_Scroll_Pages_Activity with the same CURR_POS and
 * List_Array it received. The window is sized to a share of the screen before the grid is filled,
 * and the activity finishes after handing off.
 */
package com.solbevo.hindistatussangrah;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.solbevo.hindistatussangrah.jokes.ImageStripAdapter;
import com.solbevo.hindistatussangrah.util.AppHelper;

public class Popup_Window_Child_Grid_Activity extends Activity {
	int[] cardBackgrounds = new int[]{R.drawable.card_bg_1, R.drawable.card_bg_2, R.drawable.card_bg_3,
			R.drawable.card_bg_4, R.drawable.card_bg_5, R.drawable.card_bg_6,
			R.drawable.card_bg_7, R.drawable.card_bg_8, R.drawable.card_bg_9};

	String[] listArray;
	int currentPos;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pop_up_card_change);

		Bundle listData = this.getIntent().getExtras();
		String[] content = this.getIntent().getExtras().getStringArray("List_Array");

		if (listData != null) {
			// getInt returns 0 when CURR_POS is absent.
			currentPos = listData.getInt("CURR_POS");
			this.listArray = content;
		}

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		new Popup_Window_Child_Grid_Activity();
		int Swidth = dm.widthPixels;
		int Sheight = dm.heightPixels;
		// Example: on a 1080×1920 display the window becomes 864×1152, which is 80% by 60%. The
		// int casts drop any fraction.
		getWindow().setLayout((int) (Swidth * 0.8), (int) (Sheight * 0.6));

		GridView gridview = findViewById(R.id.gridview);

		gridview.setAdapter(new ImageStripAdapter(Popup_Window_Child_Grid_Activity.this, cardBackgrounds));

		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				Bundle params = new Bundle();
				params.putString(AppConstants.BACKGROUND_POSITION, position + "");
				params.putString("screen_name", AppConstants.SCREEN_CHANGE_TEMPLATE_BACK);
				AppHelper.getInstance().logEvent(getBaseContext(), AppConstants.SELECT_CONTENT, params);
				// position indexes cardBackgrounds directly, so the adapter must show these same
				// nine entries in order.
				LocalPrefs.putInt("SETPAGEBG", cardBackgrounds[position], getBaseContext());

				Intent myIntent = new Intent(Popup_Window_Child_Grid_Activity.this, Quat_Scroll_Pages_Activity.class);
				myIntent.putExtra("CURR_POS", currentPos);
				myIntent.putExtra("List_Array", listArray);
				startActivity(myIntent);
				// Finishing here keeps the popup off the back stack once the pages activity opens.
				finish();
			}
		});

	}

}

/*
 * Shows and edits one weekday's heating schedule as two rows of 24 hourly cells. Picking a day in
 * the spinner asks the presenter for that day's program. The success callback keeps the bean,
 * shows the comfort and economy temperatures in the device's unit, and paints the cells. Clicking
 * a cell flips that hour's status in the bean, sends the whole day to the presenter, and reloads
 * the day after the update succeeds. Menu and dialog callbacks copy the day to other days or
 * change the two temperatures. The progress bar is shown while a request is pending.
 */
package com.norlebex.thermostat;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.norlebex.adpter.CommonAdapter;
import com.norlebex.api.ParamsMapUtils;
import com.norlebex.base.CommonActivity;
import com.norlebex.beans.Program196Bean;
import com.norlebex.control.Centigrade;
import com.norlebex.dialog.ApplyToDialog;
import com.norlebex.dialog.SetCEFTempDialog;
import com.norlebex.mvp.model.CommonLogic;
import com.norlebex.mvp.presenter.Program177Presenter;
import com.norlebex.mvp.view.Program177View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import szacs.com.common.base.BaseView;

public class Program177 extends CommonActivity<CommonLogic, Program177Presenter> implements
		Program177View, AdapterView.OnItemSelectedListener, ApplyToDialog.ApplyListener,
		SetCEFTempDialog.TempChangeListenner {
	Spinner spinner;
	TextView tvComfTemp, tvSaveTemp;
	ImageView ivSet;
	ProgressBar pb;
	/**
	 * These are two rows of 24 cells, one per hour. The C row shows each hour's status, and the E
	 * row is painted green whenever it is repainted.
	 */
	MyViewOldPro[] vTimeC, vTimeE;
	CommonAdapter<CharSequence> commonAdapter;
	String mon, tues, wed, thur, fri, sat, sun;
	private boolean centigrade = true;// true为摄氏度；false为华氏度
	private int day;// 星期，0为周日，1为周一,2为周二，3为周三，4为周四，5为周五，6为周六
	private AlertDialog ad;
	private AlertDialog adwarming;
	private Program196Bean bean;

	/**
	 * Comfort is index 0 and economy is index 1 in the list. onTempChange reads the dialog's
	 * result in that same order.
	 */
	private Centigrade cenComf, cenEcon;
	private List<Centigrade> centigradeList;

	@Override
	protected int getActionBarTitle() {
		return R.string.program_196_program;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_program_177;
	}

	@Override
	protected BaseView getView() {
		return this;
	}

	@Override
	protected void onInitView(Bundle savedInstanceState) {
		pb.setVisibility(View.INVISIBLE);

		centigradeList = new ArrayList<>();
		cenComf = new Centigrade("20.0");
		cenEcon = new Centigrade("10.0");
		centigradeList.add(cenComf);
		centigradeList.add(cenEcon);

		// Each cell is tagged with its hour so that the shared click logic can find its program
		// entries and its partner cell.
		for (int i = 0; i < 24; i++) {
			vTimeC[i].setViewIndex(i);
			vTimeE[i].setViewIndex(i);
			vTimeE[i].setBackgroundColor(getResources().getColor(
					R.color.besmart_green_b3e681));
		}

		View loadingView = LayoutInflater.from(this).inflate(
				R.layout.dialog_loading, null);
		ad = new AlertDialog.Builder(this).setView(loadingView).create();

		View alertView = getLayoutInflater().inflate(R.layout.dialog_warming,
				null);
		adwarming = new AlertDialog.Builder(this).setView(alertView).create();

		setTitle(getString(R.string.program_196_program));
		List<CharSequence> spin = new ArrayList<CharSequence>();
		spin.add(mon);
		spin.add(tues);
		spin.add(wed);
		spin.add(thur);
		spin.add(fri);
		spin.add(sat);
		spin.add(sun);
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. Subtracting 1 gives the 0 = Sunday
		// convention used for day, so Wednesday gives 3.
		int weekday = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
		day = weekday;
		commonAdapter = new CommonAdapter<CharSequence>(this, spin,
				R.layout.spiner_layout) {

			@Override
			protected void InitView(View layout, CharSequence t) {
				TextView textView = (TextView) layout
						.findViewById(R.id.content);
				textView.setText(t);
			}

			@Override
			public View getDropDownView(int position, View convertView,
					ViewGroup parent) {
				// A new row is inflated for each dropdown item, and its text is set only when the
				// layout's root is a TextView.
				View drop = getLayoutInflater().inflate(
						R.layout.dropdown_layout, null);
				if (drop instanceof TextView) {
					TextView textView = (TextView) drop;
					textView.setText(getItem(position));
				}
				return drop;
			}
		};
		spinner.setAdapter(commonAdapter);
		// The spinner list begins with Monday, so Sunday (0) maps to position 6 and any other day
		// maps to weekday minus 1. Wednesday (3) becomes position 2.
		spinner.setSelection(weekday == 0 ? 6 : weekday - 1);
		spinner.setOnItemSelectedListener(this);
	}

	@Override
	protected void onEvent() {
		for (int i = 0; i < 24; i++) {
			vTimeC[i].setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Clicks that come before the first program has loaded are ignored.
					if (bean == null)
						return;
					MyViewOldPro mvp = (MyViewOldPro) v;
					// Program list 0 holds 48 entries, two per hour, and the pair always holds the
					// same value. Only the even entry is read. For example, cell 5 reads entry 10,
					// and if it is 2, entries 10 and 11 are set to 1 and the cell turns white.
					int status = bean.getProgram().get(0)
							.get(mvp.getViewIndex() * 2);
					if (status == 2) {
						mvp.setBackgroundColor(getResources().getColor(
								R.color.besmart_white));
						bean.getProgram().get(0)
								.set(mvp.getViewIndex() * 2, 1);
						bean.getProgram().get(0)
								.set(mvp.getViewIndex() * 2 + 1, 1);
					} else {
						mvp.setBackgroundColor(getResources().getColor(
								R.color.besmart_green_b3e681));
						// Switching back to status 2 also repaints the partner E cell green.
						vTimeE[mvp.getViewIndex()].setBackgroundColor(
								getResources().getColor(
										R.color.besmart_green_b3e681));
						bean.getProgram().get(0)
								.set(mvp.getViewIndex() * 2, 2);
						bean.getProgram().get(0)
								.set(mvp.getViewIndex() * 2 + 1, 2);
					}
					// The whole bean for the selected day is sent. onUpdateProgramSuccess then
					// reloads the day, which repaints every cell from the returned program.
					mPresenter.UpdateHeatProgram(ParamsMapUtils.getUpdateProgramParams(bean, day));
					pb.setVisibility(View.VISIBLE);
				}
			});
			vTimeE[i].setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (bean == null)
						return;
					MyViewOldPro mvp = (MyViewOldPro) v;
					// An E-row click toggles the same pair of entries as the C-row click, but it
					// repaints only the matching C cell. It uses literal colours until the reload
					// repaints the cells with resource colours.
					int status = bean.getProgram().get(0)
							.get(mvp.getViewIndex() * 2);
					if (status == 2) {
						vTimeC[mvp.getViewIndex()].setBackgroundColor(Color
								.parseColor("#FFFFFF"));
						bean.getProgram().get(0)
								.set(mvp.getViewIndex() * 2, 1);
						bean.getProgram().get(0)
								.set(mvp.getViewIndex() * 2 + 1, 1);
					} else {
						vTimeC[mvp.getViewIndex()].setBackgroundColor(Color
								.parseColor("#66CC00"));
						bean.getProgram().get(0)
								.set(mvp.getViewIndex() * 2, 2);
						bean.getProgram().get(0)
								.set(mvp.getViewIndex() * 2 + 1, 2);
					}
					mPresenter.UpdateHeatProgram(ParamsMapUtils.getUpdateProgramParams(bean, day));
					pb.setVisibility(View.VISIBLE);
				}
			});
		}
		ivSet.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog receives the current unit and the shared comfort/economy list. Its
				// result comes back through onTempChange.
				new SetCEFTempDialog(Program177.this, centigrade, centigradeList).setListenner(
						Program177.this).show();
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.program_land_actionbar, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			return true;
		case R.id.muNextStep:
			// The chosen days come back through onDaysSelect.
			new ApplyToDialog(this).setApplyListener(this).show();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// Spinner position p becomes day p + 1, and position 6 becomes 0 (Sunday). Any other
		// position leaves day unchanged but still reloads it.
		switch (position) {

		case 0:
			// Spinner id 0 for day 1,should be monday
			day = 1;
			break;
		case 1:
			// Spinner id 1 for day 2,should be tuesday
			day = 2;
			break;
		case 2:
			// Spinner id 2 for day 3,should be wednesday
			day = 3;
			break;
		case 3:
			// Spinner id 3 for day 4,should be thursday
			day = 4;
			break;
		case 4:
			// Spinner id 4 for day 5,should be friday
			day = 5;
			break;
		case 5:
			// Spinner id 5 for day 6,should be saturday
			day = 6;
			break;
		case 6:
			// Spinner id 6 for day 0,should be sunday
			day = 0;
			break;
		default:
			break;
		}
		pb.setVisibility(View.VISIBLE);
		mPresenter.getProgram177(day);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}

	@Override
	public void onGetprogram177Success(Program196Bean bean) {
		// A result that arrives after the activity has begun finishing is dropped, so no views are
		// touched.
		if (isFinishing())
			return;
		pb.setVisibility(View.INVISIBLE);
		this.bean = bean;
		// Unit 0 means Celsius, and any other value means Fahrenheit.
		centigrade = bean.getUnit() == 0 ? true : false;

		cenComf.setCenF(bean.getCt(), true);
		cenEcon.setCenF(bean.getSt(), true);

		if (centigrade) {
			tvComfTemp.setText(cenComf.getCenFloat() + "\u2103");
			tvSaveTemp.setText(cenEcon.getCenFloat() + "\u2103");
		} else {
			tvComfTemp.setText(cenComf.getFahString(true) + "\u2109");
			tvSaveTemp.setText(cenEcon.getFahString(true) + "\u2109");
		}

		// Only the even entries 0 to 46 are read, and i / 2 gives the cell, so i = 14 paints cell
		// 7. A status other than 1 or 2 leaves both cells as they were.
		for (int i = 0; i < 48; i += 2) {
			if (bean.getProgram().get(0).get(i) == 2) {
				vTimeC[i / 2].setBackgroundColor(getResources().getColor(
						R.color.besmart_green_b3e681));
				vTimeE[i / 2].setBackgroundColor(getResources().getColor(
						R.color.besmart_green_b3e681));
			} else if (bean.getProgram().get(0).get(i) == 1) {
				vTimeC[i / 2].setBackgroundColor(getResources().getColor(
						R.color.besmart_white));
				vTimeE[i / 2].setBackgroundColor(getResources().getColor(
						R.color.besmart_green_b3e681));
			}
		}
	}

	@Override
	public void onUpdateProgramSuccess() {
		// Reloading after a successful update makes the screen match the stored program and hides
		// the progress bar again.
		mPresenter.getProgram177(day);
	}

	@Override
	public void showErrorWithStatus(String toastString) {
		if (isFinishing())
			return;
		// Errors also hide the progress bar so that the screen doesn't look busy forever.
		pb.setVisibility(View.INVISIBLE);
		Toast.makeText(this, toastString, Toast.LENGTH_SHORT).show();
	}	

	@Override
	public void onDaysSelect(boolean[] dayIsChecked) {
		// The array must have at least seven entries. If none is checked, nothing is sent.
		// Otherwise the current day's program is applied to the checked days.
		if (dayIsChecked[0] == false && dayIsChecked[1] == false
				&& dayIsChecked[2] == false && dayIsChecked[3] == false
				&& dayIsChecked[4] == false && dayIsChecked[5] == false
				&& dayIsChecked[6] == false) {
			Toast.makeText(this, R.string.program_196_please_select_day,
					Toast.LENGTH_SHORT).show();
		} else {
			pb.setVisibility(View.VISIBLE);
			mPresenter.ApplyTo(ParamsMapUtils.ApplyToParams(day, dayIsChecked));
		}
	}

	@Override
	public void onTempChange(List<Centigrade> tempList) {
		pb.setVisibility(View.VISIBLE);
		// Comfort and economy are passed in list order, 0 then 1. The third temperature is always
		// a fixed zero value.
		mPresenter.setCEFTemp(ParamsMapUtils.setCEFTempParams(tempList.get(0), tempList.get(1), new Centigrade("0")));
	}
}

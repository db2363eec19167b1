/*
 * Shows the thermostats of a WiFi box response as list rows, followed by one extra trailing row
 * that holds only a bottom image. Rows for thermostats inflate or reuse a layout. An offline
 * thermostat gets a low-battery icon and disconnected text. An online one gets a mode icon, units,
 * temperatures, name and a status line built by getHeatingStatus. ondataChange refills the held
 * list in place and asks the list view to redraw.
 */
package com.norlebex.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlebex.beans.BesmartThermostat;
import com.norlebex.beans.Room196Bean;
import com.norlebex.beans.WiFiBoxRespone;
import com.norlebex.thermostat.R;

import java.util.List;

public class ThermostatsAdapter extends BaseAdapter {
	/** The thermostat list. */
	private List<BesmartThermostat> thermostats;
	/** The inflater. */
	private LayoutInflater inflater;
	/** The context. */
	private Context context;
	/** The respone. */
	private WiFiBoxRespone respone;

	/**
	 * Instantiates a new thermostats adapter.
	 * 
	 * @param context
	 *            the context
	 * @param respone
	 *            the wifi box response holding the thermostats
	 */
	public ThermostatsAdapter(Context context, WiFiBoxRespone respone) {
		// The adapter keeps this list object, and ondataChange clears and refills it rather than
		// assigning a new list to the field.
		this.thermostats = respone.getThermostat();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.respone = respone;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		// The extra one is the footer row: 3 thermostats give a count of 4, with position 3 as the
		// footer. An empty list still shows the footer.
		return thermostats.size() + 1;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		if (position < thermostats.size()) {
			return thermostats.get(position);
		}
		// The footer position has no backing thermostat, so callers must handle a null item.
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.BaseAdapter#getViewTypeCount()
	 */
	@Override
	public int getViewTypeCount() {
		// Two view types let the list view recycle thermostat rows apart from the footer
		// ImageView, so getView never gets a footer view as convertView for a thermostat row.
		return 2;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.BaseAdapter#getItemViewType(int)
	 */
	@Override
	public int getItemViewType(int position) {
		if (position < thermostats.size()) {
			// Type 0 is a thermostat row and type 1 the footer. These values must stay below
			// getViewTypeCount.
			return 0;
		}
		return 1;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getView(int, android.view.View,
	 * android.view.ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (position < thermostats.size()) {
			View view = convertView == null ? inflater.inflate(
					R.layout.list_item_thermostat, null) : convertView;
			ImageView ivWorkMode = (ImageView) view
					.findViewById(R.id.ivWorkMode);
			TextView tvRoomName = (TextView) view.findViewById(R.id.tvRoomName);
			TextView tvTempTarget = (TextView) view
					.findViewById(R.id.tvTempTarget);
			TextView tvUnit = (TextView) view.findViewById(R.id.tvUnit);
			TextView tvTempCurrent = (TextView) view
					.findViewById(R.id.tvTempCurrent);
			TextView tvUnitCurrent = (TextView) view
					.findViewById(R.id.tvUnitCurrent);
			TextView tvHeatingStatus = (TextView) view
					.findViewById(R.id.tvHeatingStatus);
			// Online value 0 means offline. The temperature, unit and status fields are blanked
			// because a reused view may still show an online thermostat's values.
			if (thermostats.get(position).getOnline() == 0) {
				ivWorkMode.setImageResource(R.drawable.low_batteries);
				tvTempCurrent.setText("");
				tvUnit.setText("");
				tvUnitCurrent.setText("");
				tvHeatingStatus.setText("");
				tvTempTarget.setText(R.string.room_list_thermostat_disconneted);
				tvRoomName.setText(thermostats.get(position).getName());
			} else {
				// Models 5 and 7 map modes 0-5, and model 3 maps modes 0-3 to different icons. Any
				// other model or mode shows the layout's program icon, also on a reused view.
				ivWorkMode.setImageResource(R.drawable.program_mode);
				if (thermostats.get(position).getModel() == 5
						|| thermostats.get(position).getModel() == 7) {
					int workMode = thermostats.get(position).getMode();
					switch (workMode) {
					case Room196Bean.PROGRAM:
						ivWorkMode.setImageResource(R.drawable.program_mode);
						break;
					case Room196Bean.MANUAL:
						ivWorkMode.setImageResource(R.drawable.manual_mode);
						break;
					case Room196Bean.HOLIDAY:
						ivWorkMode.setImageResource(R.drawable.out_mode);
						break;
					case Room196Bean.PARTY:
						ivWorkMode.setImageResource(R.drawable.party_mode);
						break;
					case Room196Bean.OFF:
						ivWorkMode.setImageResource(R.drawable.off_mode);
						break;
					case Room196Bean.DHW:
						ivWorkMode.setImageResource(R.drawable.dhw_copia);
						break;
					}
				} else if (thermostats.get(position).getModel() == 3) {
					int workMode = thermostats.get(position).getMode();
					switch (workMode) {
					case Room196Bean.PROGRAM_OLD177:
						ivWorkMode.setImageResource(R.drawable.program_mode);
						break;
					case Room196Bean.PARTY_OLD177:
						ivWorkMode.setImageResource(R.drawable.party_mode);
						break;
					case Room196Bean.DHW_OLD177:
						ivWorkMode.setImageResource(R.drawable.dhw_copia);
						break;
					case Room196Bean.OFF_OLD177:
						ivWorkMode.setImageResource(R.drawable.off_mode);
						break;
					}
				}
				// Unit 0 shows Celsius, and any other value shows "F". The same test feeds both
				// unit labels.
				tvUnit.setText(thermostats.get(position).getUnit() == 0 ? "°C"
						: "F");
				tvUnitCurrent.setText(thermostats.get(position).getUnit() == 0 ? "°C"
						: "F");
				tvTempCurrent.setText(thermostats.get(position)
						.getCurrent_temp());
				tvTempTarget.setText(thermostats.get(position).getTarget_temp());
				tvRoomName.setText(thermostats.get(position).getName());
				// The status is computed from the response object at the same position, not from
				// the held list.
				tvHeatingStatus.setText(getHeatingStatus(respone, position));
			}
			return view;
		} else {
			// The footer is built anew on each call, and convertView is ignored for it.
			ImageView bottomImage = new ImageView(context);
			bottomImage.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			bottomImage.setAdjustViewBounds(true);
			bottomImage.setImageResource(R.drawable.list_bottom);
			return bottomImage;
		}
	}

	/**
	 * On data change.
	 * 
	 * @param thermostats
	 *            the thermostats
	 */
	public void ondataChange(List<BesmartThermostat> thermostats) {
		// clear runs before addAll, so the argument must not be the held list itself, or the list
		// would end up empty.
		this.thermostats.clear();
		this.thermostats.addAll(thermostats);
		notifyDataSetChanged();
	}

	/**
	 * Picks the status text from the boiler model and the thermostat's model and season. With
	 * boiler model "2", thermostat models 3 and 7, or model 5 in season 1, report disabled,
	 * heating or stop. Other thermostats report cooling in season 0 and stop otherwise. For
	 * example, boiler "2" with a model 5 thermostat in season 0 gives cooling whatever its heating
	 * status is.
	 */
	private String getHeatingStatus(WiFiBoxRespone bean, int position) {
		String status = "";
		BesmartThermostat t = bean.getThermostat().get(position);
		if (bean.getBoiler().getModel().equals("2")) {
			// Thermostat model codes: 5 is the 196, 3 the 177 and 7 the new 177.
			if ((t.getModel() == 5 && t
					.getSeason() == 1)
					|| t.getModel() == 3 || t.getModel() == 7) {
				if (t.getHeating_enable() == 0) {
					status = context.getString(R.string.room_list_heating_disable);
				} else {
					// An active DHW flag also counts as heating here.
					if (t.getHeating_status() == 1 || t.getDhw_active() == 1) {
						status = context.getString(R.string.room_list_heating);
					} else {
						status = context.getString(R.string.room_list_stop);
					}
				}
			} else {
				if (t.getSeason() == 0) {
					status = context.getString(R.string.room_list_cooling);
				} else {
					status = context.getString(R.string.room_list_stop);
				}
			}
		} else {
			// For other boiler models, the season only chooses between the heating and cooling
			// words. Heating status 1 decides whether the thermostat is active or stopped.
			if (t.getSeason() == 1) {
				if (t.getHeating_status() == 1) {
					status = context.getString(R.string.room_list_heating);
				} else {
					status = context.getString(R.string.room_list_stop);
				}
			} else {
				if (t.getHeating_status() == 1) {
					status = context.getString(R.string.room_list_cooling);
				} else {
					status = context.getString(R.string.room_list_stop);
				}
			}
		}
		return status;
	}
}

/*
 * Binds each RecebimentoVolumeDTO in a list to a row inflated from list_item_view, showing the
 * volume number, two quantities and a yes/no situation, and paints checked rows green. Rows are
 * recycled with the view-holder pattern: a new row caches its TextViews in its tag, and a reused
 * row reads them back, so findViewById runs once per created row. The list given to the
 * constructor is the one handed to ArrayAdapter.
 */
package antara.systemhaus.com.check_pallet_receive.domain;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import antara.systemhaus.com.check_pallet_receive.R;
import antara.systemhaus.com.check_pallet_receive.VolumeScanActivity;

import java.util.List;

public class ItemViewAdapter extends ArrayAdapter<RecebimentoVolumeDTO> {
    private VolumeScanActivity volumeScanActivity;
    private List<RecebimentoVolumeDTO> dataSet;
    Context mContext;

    // View lookup cache
    private static class ViewHolder {
        TextView tfVolume;
        TextView tfQtPrincipal;
        TextView tfQtGerencial;
        TextView tfSituacao;
        private int position;
    }

    public ItemViewAdapter(VolumeScanActivity volumeScanActivity, List<RecebimentoVolumeDTO> data, Context mContext) {
        super(mContext, R.layout.list_item_view, data);
        this.volumeScanActivity = volumeScanActivity;
        this.dataSet = data;
        this.mContext = mContext;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        RecebimentoVolumeDTO item = getItem(position);
        // Check if an existing view is being reused, otherwise inflate the view
        ViewHolder viewHolder; // view lookup cache stored in tag

        // convertView is null when the list has no recycled row to offer; only then is the layout
        // inflated and its views looked up.
        if (convertView == null) {

            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.list_item_view, parent, false);
            viewHolder.tfVolume = convertView.findViewById(R.id.tfVolume);
            viewHolder.tfQtPrincipal = convertView.findViewById(R.id.tfQtPrincipal);
            viewHolder.tfQtGerencial = convertView.findViewById(R.id.tfQtGerencial);
            viewHolder.tfSituacao = convertView.findViewById(R.id.tfSituacao);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Each getter must return non-null or toString throws; the quantities default to 0.0 in
        // the DTO, but nrVolume has no default.
        viewHolder.tfVolume.setText(item.getNrVolume().toString());
        viewHolder.tfQtPrincipal.setText(item.getQtPrincipal().toString());
        viewHolder.tfQtGerencial.setText(item.getQtGerencial().toString());
        if (item.isConferido()) {
            viewHolder.tfSituacao.setText(R.string.SIM);
            // Changing background color
            convertView.setBackgroundColor(Color.GREEN);
        } else {
            viewHolder.tfSituacao.setText(R.string.NAO);

            // Changing background color

            convertView.setBackground(null);
        }
        // Return the completed view to render on screen
        return convertView;
    }
}

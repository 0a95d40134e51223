package gallery;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import model.MediaFolder;

/**
 * The album's folder list: one row a folder, its name and item count, the selected one marked.
 */
public class FolderAdapter extends BaseAdapter {

    private final Context context;
    private ArrayList<MediaFolder> data = new ArrayList<>();
    private String selectedFolderId;

    public FolderAdapter(Context context) {
        this.context = context;
    }

    public ArrayList<MediaFolder> getData() {
        return data;
    }

    public void setData(ArrayList<MediaFolder> folders) {
        data = folders == null ? new ArrayList<MediaFolder>() : folders;
        notifyDataSetChanged();
    }

    public void setSelectedFolderId(String selectedFolderId) {
        this.selectedFolderId = selectedFolderId;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public MediaFolder getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setGravity(Gravity.CENTER_VERTICAL);
        MediaFolder folder = getItem(position);
        row.setText(folder.getDisplayName() + " (" + folder.count + ")");
        boolean selected = folder.id != null && folder.id.equals(selectedFolderId);
        row.setTextColor(selected ? Color.parseColor("#ff1565c0") : Color.parseColor("#ff212121"));
        return row;
    }
}

package linkman;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarinex.im.model.LSMemberModel;
import com.daldenia.im.R;

import java.util.List;

import image.listener.ImageLoader2;

/**
 * The contact list's rows (LSLinkManActivity): a letter header (type 0, its letter in the name) in the group
 * layout, a member (type 1) in the child layout; a tap on a member hands its position to the listener.
 */
public class LinkManAdapter extends BaseAdapter {

    public interface OnItemSecondClickListener {
        void OnItemSecondOnClick(int position);
    }

    public final Context context;
    public final int groupLayout;
    public final int childLayout;
    public final List<LSMemberModel> members;
    public final OnItemSecondClickListener listener;

    public LinkManAdapter(Context context, int groupLayout, int childLayout, List<LSMemberModel> members,
                          OnItemSecondClickListener listener) {
        this.context = context;
        this.groupLayout = groupLayout;
        this.childLayout = childLayout;
        this.members = members;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return members == null ? 0 : members.size();
    }

    @Override
    public LSMemberModel getItem(int position) {
        return members.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getType() == 0 ? 0 : 1;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LSMemberModel member = getItem(position);
        boolean group = getItemViewType(position) == 0;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(group ? groupLayout : childLayout, parent, false);
        }
        TextView name = convertView.findViewById(R.id.tv_name);
        name.setText(member.getName());
        if (group) {
            convertView.setOnClickListener(null);
        } else {
            ImageView head = convertView.findViewById(R.id.img_head);
            ImageLoader2.load(member.getPicUrl(), head, null);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.OnItemSecondOnClick(position);
                }
            });
        }
        return convertView;
    }
}

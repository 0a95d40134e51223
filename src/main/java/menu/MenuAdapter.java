package menu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quarinex.home.R;
import com.quarinex.home.model.MenuChildModel;
import com.quarinex.home.model.MenuParentModel;
import com.quarinex.tool.cusview.SimpleGridView;

import java.util.List;

import adapter2.CommonAdapter;

/**
 * The menu categories of the home menu editor (LSAddMenuActivity): a row a category, its name over a grid of its
 * menus. A tap on a menu is handed to the listener with the category's and the menu's position and whether the
 * editor is in edit mode (where each menu carries an add or remove badge).
 */
public class MenuAdapter extends BaseAdapter {

    public interface MenuItemListener {
        void onItemClick(int groupPos, int childPos, boolean isedit);
    }

    private final Context context;
    private final int layoutId;
    private final List<MenuParentModel> parents;
    private final MenuItemListener listener;
    private boolean edit;

    public MenuAdapter(Context context, int layoutId, List<MenuParentModel> parents, MenuItemListener listener) {
        this.context = context;
        this.layoutId = layoutId;
        this.parents = parents;
        this.listener = listener;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
        notifyDataSetChanged();
    }

    public boolean isEdit() {
        return edit;
    }

    @Override
    public int getCount() {
        return parents == null ? 0 : parents.size();
    }

    @Override
    public MenuParentModel getItem(int position) {
        return parents.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : LayoutInflater.from(context).inflate(layoutId, parent, false);
        MenuParentModel model = getItem(position);
        ((TextView) row.findViewById(R.id.title)).setText(model.getName());
        SimpleGridView grid = row.findViewById(R.id.megv);
        grid.setAdapter(new CommonAdapter<MenuChildModel>(context, R.layout.view_brand_item_gridview, model.getChildren()) {
            @Override
            public void convert(ViewGroup viewGroup, View view, MenuChildModel child, int childPos) {
                ImageView badge = view.findViewById(R.id.isselect);
                badge.setVisibility(edit ? View.VISIBLE : View.GONE);
                badge.setImageResource(child.isMyCheck() ? R.drawable.ls_shanchu : R.drawable.ls_tianjia);
                Glide.with(context).load(child.getIconUrl()).placeholder(R.drawable.ls_empty_menu)
                        .into((ImageView) view.findViewById(R.id.imageView));
                ((TextView) view.findViewById(R.id.textView)).setText(child.getName());
            }
        });
        grid.setOnItemClickListener(new SimpleGridView.OnItemClickListener() {
            @Override
            public void onItemClick(Object item, View view, int childPos) {
                if (listener != null) {
                    listener.onItemClick(position, childPos, edit);
                }
            }
        });
        return row;
    }
}

/*
 * Fills the side menu from a list of names. Each row shows the name at its position and the icon
 * at the same index of a fixed drawable array, and a tap passes the row view and its position to
 * the supplied IOnItemClick.
 */
package com.valrorel.photoalbum.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valrorel.photoalbum.R;
import com.valrorel.photoalbum.callbacks.IOnItemClick;
import com.valrorel.photoalbum.utils.DeviceUtil;

import java.util.List;

public class MenuListAdapter extends RecyclerView.Adapter<MenuListAdapter.ViewHolder>
{

    private List<String> mItems = null;
    private IOnItemClick mItemClick = null;
    /**
     * Icons pair with mItems by index. There are seven entries, so a list longer than seven makes
     * onBindViewHolder throw ArrayIndexOutOfBoundsException.
     */
    private Integer[] mDrawable = {R.drawable.home, R.drawable.style_book, R.drawable.photography_feeds,
            R.drawable.icn_activities, R.drawable.my_account, R.drawable.ic_logout,R.drawable.icn_contact_menu
    };

    public MenuListAdapter(Context context, List<String> mItems, IOnItemClick itemClick)
    {
        this.mItems = mItems;
        this.mItemClick = itemClick;
    }

    @Override
    public MenuListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_menu_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MenuListAdapter.ViewHolder holder, final int position)
    {
        String itemName = mItems.get(position);
        holder.vhTxtMenuName.setText(itemName);
        // On pre-Lollipop devices the row gets a selector background for press feedback.
        if (DeviceUtil.isPreLolipop())
        {
            holder.vhLinearlayoutMain.setBackgroundResource(R.drawable.bg_selector);
        }
        // A new listener is set on every bind because holders are recycled across positions. Each
        // listener keeps the position it was bound with.
        holder.vhLinearlayoutMain.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mItemClick.onItemClick(v, position);
            }
        });
        //set a drawable for menu item
        holder.vhImgMenuImage.setImageResource(mDrawable[position]);
        // Tags the row view with its name, so code holding only the view can tell which menu entry
        // it is.
        holder.itemView.setTag(itemName);
    }

    @Override
    public int getItemCount()
    {
        return mItems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        LinearLayout vhLinearlayoutMain;
        TextView vhTxtMenuName;
        ImageView vhImgMenuImage;

        /**
         * Looks up the row's child views once per holder, so binds don't repeat the lookups.
         */
        public ViewHolder(View itemView)
        {
            super(itemView);
            vhTxtMenuName = (TextView) itemView.findViewById(R.id.txt_menu);
            vhImgMenuImage = (ImageView) itemView.findViewById(R.id.img_menu);
            vhLinearlayoutMain = (LinearLayout) itemView.findViewById(R.id.layout_main);
        }


        @Override
        public void onClick(View v)
        {
            Log.e("!!!!!", "Item Clicked");
        }
    }
}

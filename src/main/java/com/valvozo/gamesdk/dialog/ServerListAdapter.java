/*
 * Shows server maps as rows, each row displaying the map's "value" text, and reports taps through
 * ItemClickListener. The adapter keeps the list reference it is given, so the owner changes the
 * rows by mutating that list and calling notifyDataSetChanged, as FindPasswordDialog does with its
 * filtered list.
 */
package com.valvozo.gamesdk.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valvozo.gamesdk.R;
import com.google.gson.internal.StringMap;

import java.util.List;

//服务列表adapter
public class ServerListAdapter extends RecyclerView.Adapter<ServerListAdapter.ServerViewHolder> {

    private List<StringMap<String>> items;
    private Context context;
    private ServerListAdapter.ItemClickListener listener;

    public ServerListAdapter(Context context, List<StringMap<String>> items, ServerListAdapter.ItemClickListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ServerViewHolder holder, int position) {
        // A null "value" entry shows as empty text.
        StringMap<String> item = items.get(position);
        holder.nameText.setText(item.get("value"));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the item bound to this row and the position captured when the row was
                // bound.
                listener.onItemClick(view, position, item);
            }
        });
    }

    @NonNull
    @Override
    public ServerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout params on the row layout's root element are
        // not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.gamesdk_layout_hw_findpass_service_item, null);
        return new ServerViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Reads the shared list on each call, so in-place changes show after notifyDataSetChanged.
        return items.size();
    }

    public interface ItemClickListener {
        void onItemClick(View view, int position, StringMap<String> item);
    }

    public static class ServerViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;

        public ServerViewHolder(@NonNull View itemView) {
            super(itemView);
            // The name view is looked up once per holder and reused whenever the row is rebound.
            nameText = itemView.findViewById(R.id.step3_service_name);
        }
    }
}

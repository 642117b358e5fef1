// Stand-in for Realm (io.realm) for local runs and tests: written from this project's callers.
package io.realm;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/** A RecyclerView adapter over a Realm collection; with autoUpdate it re-binds when live results change. */
public abstract class RealmRecyclerViewAdapter<T extends RealmModel, S extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<S> {
    private final boolean autoUpdate;
    private OrderedRealmCollection<T> adapterData;
    /**
     * Every change rebinds the whole list here, where Realm's adapter notifies only the inserted,
     * removed and changed ranges from its change set.
     */
    private final RealmChangeListener<RealmResults<T>> listener = results -> notifyDataSetChanged();
    private boolean attached;

    public RealmRecyclerViewAdapter(@Nullable OrderedRealmCollection<T> data, boolean autoUpdate) {
        if (data != null && !data.isValid()) {
            throw new IllegalStateException("Only use this adapter with valid data");
        }
        this.adapterData = data;
        this.autoUpdate = autoUpdate;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        attached = true;
        if (autoUpdate && isDataValid()) addListener(adapterData);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        attached = false;
        if (autoUpdate && isDataValid()) removeListener(adapterData);
    }

    @Override
    public int getItemCount() { return isDataValid() ? adapterData.size() : 0; }

    @Nullable
    public T getItem(int index) {
        if (index < 0) throw new IllegalArgumentException("Only indexes >= 0 are allowed. Input was: " + index);
        return isDataValid() && index < adapterData.size() ? adapterData.get(index) : null;
    }

    @Nullable
    public OrderedRealmCollection<T> getData() { return adapterData; }

    public void updateData(@Nullable OrderedRealmCollection<T> data) {
        if (autoUpdate && attached) {
            if (isDataValid()) removeListener(adapterData);
            if (data != null && data.isValid()) addListener(data);
        }
        adapterData = data;
        notifyDataSetChanged();
    }

    private boolean isDataValid() { return adapterData != null && adapterData.isValid(); }

    @SuppressWarnings("unchecked")
    private void addListener(OrderedRealmCollection<T> data) {
        // Other collection types get no listener here, unlike Realm's adapter, which also listens
        // to a RealmList.
        if (data instanceof RealmResults) ((RealmResults<T>) data).addChangeListener(listener);
    }

    @SuppressWarnings("unchecked")
    private void removeListener(OrderedRealmCollection<T> data) {
        if (data instanceof RealmResults) ((RealmResults<T>) data).removeChangeListener(listener);
    }
}

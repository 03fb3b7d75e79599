/*
 * Builds one page of the emoji keyboard from a single cached, sorted list of all emoji, sliced by
 * the page number passed through the arguments. The grid adapter shows that page's emoji and
 * appends one delete cell. A tap is sent to the parent fragment, which is looked up at tap time.
 * getPageCount and getAllEmoji share the same cached list, so the pager count and each page's
 * slice agree.
 */
package com.cn.jalnevan.emoji.adapter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.cn.jalnevan.emoji.Emojicon;
import com.cn.jalnevan.emoji.listener.OnEmojiClickListener;
import com.cn.jalnevan.emoji.util.EmotionUtils;
import com.cn.jalnevan.emoji.util.KJEmojiConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * One page of the emoji keyboard: a grid of up to KJEmojiConfig.COUNT_IN_PAGE emoji followed by a
 * delete key. Taps go to the parent fragment when it is an OnEmojiClickListener.
 */
public class KJEmojiFragment extends Fragment {

    private static final String ARG_PAGE = "page";
    /**
     * Built lazily by getAllEmoji and kept for the process, so every page slices the same order.
     */
    private static List<Emojicon> sAllEmoji;

    public static KJEmojiFragment newInstance(int page) {
        KJEmojiFragment fragment = new KJEmojiFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, page);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * All emoji in tag order ("(01)" to "(99)", then "(100)": shorter tags first).
     */
    public static List<Emojicon> getAllEmoji() {
        if (sAllEmoji == null) {
            // The map entries are copied into a list because the map's own iteration order is not
            // the order the keyboard shows.
            List<Map.Entry<String, Integer>> entries = new ArrayList<>(EmotionUtils.emojiMap.entrySet());
            Collections.sort(entries, new Comparator<Map.Entry<String, Integer>>() {
                @Override
                public int compare(Map.Entry<String, Integer> a, Map.Entry<String, Integer> b) {
                    // Length first: "[:qq/(100).png]" is one character longer than
                    // "[:qq/(99).png]", so it sorts after it, although plain string order would
                    // put "1" before "9".
                    int byLength = a.getKey().length() - b.getKey().length();
                    return byLength != 0 ? byLength : a.getKey().compareTo(b.getKey());
                }
            });
            List<Emojicon> all = new ArrayList<>();
            for (Map.Entry<String, Integer> entry : entries) {
                // The map value is the drawable resource id and the key is the tag, matching
                // Emojicon's (resId, value) constructor.
                all.add(new Emojicon(entry.getValue(), entry.getKey()));
            }
            sAllEmoji = all;
        }
        return sAllEmoji;
    }

    public static int getPageCount() {
        // Ceiling division: with, say, 105 emoji and 20 per page, (105 + 19) / 20 = 6 pages, the
        // last holding 5; an empty map gives 0 pages.
        return (getAllEmoji().size() + KJEmojiConfig.COUNT_IN_PAGE - 1) / KJEmojiConfig.COUNT_IN_PAGE;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // A fragment built without newInstance shows page 0.
        int page = getArguments() == null ? 0 : getArguments().getInt(ARG_PAGE);
        List<Emojicon> all = getAllEmoji();
        int from = page * KJEmojiConfig.COUNT_IN_PAGE;
        // The min clips the last page; with the numbers above, page 5 covers indices 100 to 104.
        // subList is a view of the cached list.
        final List<Emojicon> emojis = all.subList(from, Math.min(all.size(), from + KJEmojiConfig.COUNT_IN_PAGE));

        GridView grid = new GridView(inflater.getContext());
        grid.setNumColumns(KJEmojiConfig.COLUMNS);
        grid.setGravity(Gravity.CENTER);
        grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        grid.setSelector(android.R.color.transparent);
        // 40dp in pixels; the cell padding is a sixth of it on every side.
        final int cellHeight = (int) (40 * getResources().getDisplayMetrics().density);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // One extra cell for the delete key, which always comes after the page's emoji.
                return emojis.size() + 1;
            }

            @Override
            public Object getItem(int position) {
                // The delete cell has no Emojicon, so it yields null.
                return position < emojis.size() ? emojis.get(position) : null;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Every cell is an ImageView created here, so a recycled view can be cast; layout
                // is set only on creation, the image on every bind.
                ImageView image = (ImageView) convertView;
                if (image == null) {
                    image = new ImageView(parent.getContext());
                    image.setLayoutParams(new AbsListView.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, cellHeight));
                    image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    image.setPadding(cellHeight / 6, cellHeight / 6, cellHeight / 6, cellHeight / 6);
                }
                image.setImageResource(position < emojis.size()
                        ? emojis.get(position).getResId() : KJEmojiConfig.DELETE_EMOJI_ID);
                return image;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With no parent implementing the listener, the tap is ignored.
                if (!(getParentFragment() instanceof OnEmojiClickListener)) {
                    return;
                }
                OnEmojiClickListener listener = (OnEmojiClickListener) getParentFragment();
                if (position < emojis.size()) {
                    listener.onEmojiClick(emojis.get(position));
                } else {
                    listener.onDeleteButtonClick(view);
                }
            }
        });
        return grid;
    }
}

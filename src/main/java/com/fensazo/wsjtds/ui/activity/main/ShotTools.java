/*
 * Catalogue of screenshot tools for each app type ("wx", "qq", "zfb") with a use count for each
 * tool kept in the "shot_tools" preferences. open raises a tool's count and starts the QQ preview
 * form with the tool's name. mostOften reads those counts back to list the used tools, most used
 * first. bind places a tool list in a four-column grid whose clicks go through open. A tool's name
 * serves both as its preference key and as the form's TYPE extra.
 */
package com.fensazo.wsjtds.ui.activity.main;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.base.MenuBase;
import com.fensazo.wsjtds.ui.activity.qqpreview.QQPreviewFormActivity;
import com.fensazo.wsjtds.ui.adapter.MostOftenScreenshotsAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 截图工具：各应用("wx" 微信, "qq", "zfb" 支付宝)的工具、打开时记下使用次数、最常使用
 */
public class ShotTools {
    public static final String QQ_COUNT = "QQ余额";
    public static final String QQ_CASH = "QQ提现";
    /**
     * Order in which mostOften scans the app types; because the later sort is stable, this order
     * only decides the order of tools with equal counts.
     */
    private static final String[] LEIXIN = {"wx", "qq", "zfb"};

    /** 本程序目前只有 QQ 的截图工具 */
    public static List<MenuBase> list(String leixin) {
        List<MenuBase> list = new ArrayList<>();
        // Only "qq" yields tools; "wx", "zfb" or any other value, including null, give an empty
        // list.
        if ("qq".equals(leixin)) {
            list.add(new MenuBase(QQ_COUNT, R.mipmap.shot_qq_count));
            list.add(new MenuBase(QQ_CASH, R.mipmap.shot_qq_cash));
        }
        return list;
    }

    private static SharedPreferences counts(Context context) {
        return context.getSharedPreferences("shot_tools", Context.MODE_PRIVATE);
    }

    /** 记下一次使用，打开工具的填写页 */
    public static void open(Context context, MenuBase tool) {
        SharedPreferences sp = counts(context);
        // A tool never opened reads as 0, so its first open stores 1.
        sp.edit().putInt(tool.getName(), sp.getInt(tool.getName(), 0) + 1).apply();
        Intent intent = new Intent(context, QQPreviewFormActivity.class);
        intent.putExtra(QQPreviewFormActivity.TYPE, tool.getName());
        context.startActivity(intent);
    }

    /** 用过的工具，次数多的在前 */
    public static List<MenuBase> mostOften(Context context) {
        final SharedPreferences sp = counts(context);
        List<MenuBase> list = new ArrayList<>();
        for (String leixin : LEIXIN) {
            for (MenuBase tool : list(leixin)) {
                // Tools with a zero count are left out, so before any tool has been opened the
                // list is empty.
                if (sp.getInt(tool.getName(), 0) > 0) list.add(tool);
            }
        }
        // Sorted by count, highest first: with counts of 3 for QQ余额 and 5 for QQ提现, QQ提现 comes
        // first.
        Collections.sort(list, (a, b) -> sp.getInt(b.getName(), 0) - sp.getInt(a.getName(), 0));
        return list;
    }

    /** 四列网格，点一项打开它；没有工具时显示 emptyLayout */
    public static MostOftenScreenshotsAdapter bind(RecyclerView recyclerView, List<MenuBase> tools, int emptyLayout) {
        final MostOftenScreenshotsAdapter adapter = new MostOftenScreenshotsAdapter(R.layout.item_main_often_fun, tools);
        GridLayoutManager manager = new GridLayoutManager(recyclerView.getContext(), 4);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With no tools the only item is the empty view, so it spans all four columns;
                // otherwise each tool takes one column.
                return adapter.getData().isEmpty() ? 4 : 1;
            }
        });
        recyclerView.setLayoutManager(manager);
        adapter.bindToRecyclerView(recyclerView);
        // The empty view is given as a layout id, which the adapter inflates into the RecyclerView
        // it was bound to just above.
        adapter.setEmptyView(emptyLayout);
        adapter.setOnItemClickListener((a, view, position) -> open(view.getContext(), adapter.getItem(position)));
        return adapter;
    }
}

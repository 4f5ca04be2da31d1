/*
 * Builds a chat-room screen with two lists of AI personas and opens AIActivity for whichever one
 * the user taps. setView looks up both RecyclerViews. setData then creates the random generator
 * and fills the top and bottom lists. The top list is a horizontal strip of three avatars whose
 * titles are hard-coded in its click switch. The bottom list is a vertical list of ChatRoomData
 * entries built by getData. Either click handler puts a "title" and an "avatar" string into a
 * Bundle and passes it to toClass with AIActivity.
 */
package com.talrator.channel.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.calbevik.common.base.BaseActivity;
import com.talrator.channel.R;
import com.talrator.channel.adapter.ChatRoomAdapter;
import com.talrator.channel.adapter.ChatRoomTopAdapter;
import com.talrator.channel.data.ChatRoomData;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 聊天室
 */

public class ChatRoomActivity extends BaseActivity {


    /**
     * Stays null until setData runs; getData reads it to give each bottom-list entry a random hot
     * score.
     */
    private Random random;

    /**
     * Horizontal strip of avatars; assigned in setView and filled by initTopAdapter.
     */
    private RecyclerView rvList1;
    /**
     * Vertical list of persona entries; assigned in setView and filled by initBottomAdapter.
     */
    private RecyclerView rvList3;

    /**
     * Supplies a fixed placement name string to the base class.
     */
    @Override
    protected String getPlacementName() {
        return "热启动开屏1";
    }

    @Override
    protected int setLayout() {
        // The inflated layout must contain rv_list_1 and rv_list_3, because setView looks both up
        // by those ids.
        return R.layout.activity_chat_room;
    }

    @Override
    protected void setView() {

        setBack();
        setTitle("聊天室");
        // Both views must be assigned here before setData attaches adapters to them.
        rvList1 = fvbi(R.id.rv_list_1);
        rvList3 = fvbi(R.id.rv_list_3);

    }

    @Override
    protected void setClick() {

    }

    @Override
    protected void setData() {

        // Must come before initBottomAdapter, because getData calls random.nextInt. With the order
        // reversed, the first getData call would throw a NullPointerException.
        random = new Random();

        initTopAdapter();
        initBottomAdapter();

    }

    private void initTopAdapter() {

        // List order sets the display position, so entries 0, 1 and 2 must stay aligned with the
        // three cases in the click switch below.
        List<String> list = new ArrayList<>();
        list.add("https://cdn.example/AI%20TOUXIANG/%E7%BB%84%2038457.png");
        list.add("https://cdn.example/AI%20TOUXIANG/%E7%BB%84%2038458.png");
        list.add("https://cdn.example/AI%20TOUXIANG/%E7%BB%84%2038459.png");

        ChatRoomTopAdapter chatRoomTopAdapter = new ChatRoomTopAdapter(list);
        // Horizontal and not reversed, so position 0 is the leftmost avatar.
        rvList1.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
        rvList1.setAdapter(chatRoomTopAdapter);

        chatRoomTopAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Bundle bundle = new Bundle();
                // Maps the tapped position to a persona title and a larger avatar URL. The keys
                // "title" and "avatar" match those used by the bottom list, so AIActivity receives
                // the same Bundle shape from either list.
                switch (position) {
                    case 0 :
                        bundle.putString("title", "御姐");
                        bundle.putString("avatar", "https://cdn.example/AI%20TOUXIANG/%E8%92%99%E7%89%88%E7%BB%84%2038.png");
                        break;
                    case 1 :
                        bundle.putString("title", "程序员");
                        bundle.putString("avatar", "https://cdn.example/AI%20TOUXIANG/mipmap-xxhdpi/%E8%92%99%E7%89%88%E7%BB%84%2045.png");
                        break;
                    case 2 :
                        bundle.putString("title", "可爱萝莉");
                        bundle.putString("avatar", "https://cdn.example/AI%20TOUXIANG/mipmap-xxhdpi/%E8%92%99%E7%89%88%E7%BB%84%2039.png");
                        break;
                }
                toClass(AIActivity.class, bundle);
            }
        });


    }

    private void initBottomAdapter() {

        // Every entry goes through getData, so each one gets its own random hot value when this
        // list is built.
        List<ChatRoomData> chatRoomDataList = new ArrayList<>();
        chatRoomDataList.add(getData("https://cdn.example/AI%20TOUXIANG/%E8%92%99%E7%89%88%E7%BB%84%2038.png", "妆容精致冷艳，身姿婀娜，行事洒脱，高冷御姐范。", "御姐"));
        chatRoomDataList.add(getData("https://cdn.example/AI%20TOUXIANG/mipmap-xxhdpi/%E8%92%99%E7%89%88%E7%BB%84%2039.png", "穿百褶裙的小可爱，眨着星眸，天真烂漫无公害。", "可爱萝莉"));
        chatRoomDataList.add(getData("https://cdn.example/AI%20TOUXIANG/mipmap-xxhdpi/%E8%92%99%E7%89%88%E7%BB%84%2042.png", "我是破防哥，输赢看得重，情绪易上头别轻易惹我。", "破防哥"));
        chatRoomDataList.add(getData("https://cdn.example/AI%20TOUXIANG/mipmap-xxhdpi/%E8%92%99%E7%89%88%E7%BB%84%2045.png", "大家好，我是程序员 ，钟情代码，善解难题，日夜为程序 “护航“", "程序员"));
        chatRoomDataList.add(getData("https://cdn.example/AI%20TOUXIANG/mipmap-xxhdpi/%E8%92%99%E7%89%88%E7%BB%84%2048.png", "哈喽，我是来自韩国的So-yeon,追 K-pop，盼与你共享趣味日常。", "韩国小姐姐"));
        chatRoomDataList.add(getData("https://cdn.example/AI%20TOUXIANG/mipmap-xxhdpi/%E8%92%99%E7%89%88%E7%BB%84%2051.png", "您好，我是健康顾问 ，精通营养搭配，助您开启健康生活。", "健康顾问"));
        chatRoomDataList.add(getData("https://cdn.example/AI%20TOUXIANG/mipmap-xxhdpi/%E8%92%99%E7%89%88%E7%BB%84%2054.png", "您好，我是法律顾问，精研法规，为您化解纠纷，守护合法权益。", "法律顾问"));
        chatRoomDataList.add(getData("https://cdn.example/AI%20TOUXIANG/mipmap-xxhdpi/%E8%92%99%E7%89%88%E7%BB%84%2057.png", "您好，专业翻译官 [名字] 在此，口译笔译皆拿手，传递信息无偏差。", "翻译官"));
        chatRoomDataList.add(getData("https://cdn.example/AI%20TOUXIANG/mipmap-xxhdpi/%E8%92%99%E7%89%88%E7%BB%84%2060.png", "嗨，我是颜值评判官 ，精通美学，精准拿捏颜值高低标准。", "颜值评判官"));
        chatRoomDataList.add(getData("https://cdn.example/AI%20TOUXIANG/mipmap-xxhdpi/%E8%92%99%E7%89%88%E7%BB%84%2063.png", "各位好，我是 顾菲，执掌集团，以睿智领航，于商海纵横驰骋。", "女总裁"));
        chatRoomDataList.add(getData("https://cdn.example/AI%20TOUXIANG/mipmap-xxhdpi/%E8%92%99%E7%89%88%E7%BB%84%2066.png", "各位好，我是 顾菲，执掌集团，以睿智领航，于商海纵横驰骋。", "严格老板"));
        chatRoomDataList.add(getData("https://cdn.example/AI%20TOUXIANG/mipmap-xxhdpi/%E8%92%99%E7%89%88%E7%BB%84%2069.png", "我想让你们认识涵涵，她是我女友，笑眼弯弯，懂我冷暖，满心是爱。", "涵涵（温柔女友）"));
        chatRoomDataList.add(getData("https://cdn.example/AI%20TOUXIANG/mipmap-xxhdpi/%E8%92%99%E7%89%88%E7%BB%84%2072.png", "我是你的贴身秘书，事无巨细安，助力领导高效办公。", "贴心秘书（什么都能做）"));
        chatRoomDataList.add(getData("https://cdn.example/AI%20TOUXIANG/mipmap-xxhdpi/%E8%92%99%E7%89%88%E7%BB%84%2076.png", "大家好，驾校教练在此，耐心指导，让学员快速掌握驾驶技巧。", "驾校教练"));
        chatRoomDataList.add(getData("https://cdn.example/AI%20TOUXIANG/mipmap-xxhdpi/%E8%92%99%E7%89%88%E7%BB%84%2078.png", "哈喽，我是校花柳如烟，喜欢舞蹈阅读，期待在美好青春共赴山海。", "校花（学习帮手）"));
        chatRoomDataList.add(getData("https://cdn.example/AI%20TOUXIANG/mipmap-xxhdpi/%E8%92%99%E7%89%88%E7%BB%84%2082.png", "学弟学妹们好，我是 叶清逸学姐，耐心温柔，陪你们走好校园每一步。", "温柔学姐"));
        chatRoomDataList.add(getData("https://cdn.example/AI%20TOUXIANG/mipmap-xxhdpi/%E8%92%99%E7%89%88%E7%BB%84%2086.png", "学长学姐们好，我是江楠楠学妹，容易脸红，期待与大家共进步。", "羞涩学妹"));
        chatRoomDataList.add(getData("https://cdn.example/AI%20TOUXIANG/mipmap-xxhdpi/%E8%92%99%E7%89%88%E7%BB%84%2088.png", "他，冷面霸总，决策果断，商场纵横捭阖，气场强到让人不敢直视。", "霸道总裁"));
        chatRoomDataList.add(getData("https://cdn.example/AI%20TOUXIANG/mipmap-xxhdpi/%E8%92%99%E7%89%88%E7%BB%84%2089.png", "嗨，我是空姐，每日在云端穿梭，悄悄心动，目光总追随着一人。", "空姐（暗恋你）"));


        ChatRoomAdapter chatRoomAdapter = new ChatRoomAdapter(chatRoomDataList);
        // The LinearLayoutManager is left at its default vertical orientation, so rows are shown
        // in the order they were added above.
        rvList3.setLayoutManager(new LinearLayoutManager(mContext));
        rvList3.setAdapter(chatRoomAdapter);

        chatRoomAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Bundle bundle = new Bundle();
                // Indexes the same list the adapter was built from, which the anonymous listener
                // captures. The position therefore picks the row the user tapped, as long as the
                // list is not reordered after the adapter is created.
                bundle.putString("title", chatRoomDataList.get(position).getTitle());
                bundle.putString("avatar", chatRoomDataList.get(position).getAvatar());
                toClass(AIActivity.class, bundle);
            }
        });

    }

    /**
     * Fills a new ChatRoomData with the given avatar, greeting and title, plus a random hot value.
     * It depends on random already being initialised.
     */
    private ChatRoomData getData(String avatar, String greeting, String title) {

        ChatRoomData chatRoomData = new ChatRoomData();
        chatRoomData.setAvatar(avatar);
        chatRoomData.setGreeting(greeting);
        chatRoomData.setTitle(title);
        // nextInt(1000000) returns 0 to 999999. Adding 10000 and dividing by 10000.0 gives a value
        // from 1.0 up to just under 101.0. For example, a draw of 250000 gives 260000 / 10000.0 =
        // 26.0.
        chatRoomData.setHot((random.nextInt(1000000) + 10000) / 10000d);
        return chatRoomData;

    }

}

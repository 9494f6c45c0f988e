/*
 * Runs a question-to-chat path through QaTestCase. openQuestions signs the shop in and stores the
 * main activity in the inherited main field, openQuestion opens the answered question on tab 2,
 * and its continue button leads to the chat screen. After one text message is sent, the chat,
 * detail and list activities are finished, and main is paused and resumed by hand as a return to
 * it would do. The test then checks the first conversation row in the Message tab.
 */
package com.dormelia.module.info;

import static org.junit.Assert.assertEquals;

import android.app.Instrumentation;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.dormelia.module.info.chatview.ChatActivity;
import com.dormelia.module.info.chatview.ChatListView;
import com.dormelia.module.question.QaTestCase;
import com.dormelia.module.question.QuestionNewDetailsActivity;
import com.dormelia.module.question.QuestionNewListActivity;
import com.dormelia.shop.R;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;

/** Chatting with the owner of an answered question, then finding the chat in the Message tab. */
public class ChatTest extends QaTestCase {

    @Test
    public void shopChatsWithTheOwnerOfAnAnsweredQuestion() throws Exception {
        QuestionNewListActivity list = openQuestions();
        QuestionNewDetailsActivity detail = openQuestion(list, 2, "奥迪 A4L 2017款");
        tap(detail.findViewById(R.id.solve_question_detail_Continue));
        ChatActivity chat = follow(detail, ChatActivity.class);
        // The chat header carries the car name of the question the chat was opened from.
        assertEquals("奥迪 A4L 2017款", ((TextView) chat.findViewById(R.id.tv_chat_qes_carname)).getText().toString());

        ((EditText) chat.findViewById(R.id.chat_input_edit)).setText("检测免费，欢迎到店");
        tap(chat.findViewById(R.id.chat_input_send));
        // One row after one send, so the conversation's list starts empty here.
        assertEquals(1, ((ChatListView) chat.findViewById(R.id.message_list)).getListView().getCount());
        screenshot(chat, "chat.png");

        // Back on the main screen, the Message tab lists the conversation.
        chat.finish();
        detail.finish();
        list.finish();
        Instrumentation system = InstrumentationRegistry.getInstrumentation();
        // main was set by openQuestions; it is the activity under the finished screens.
        system.callActivityOnPause(main);
        system.callActivityOnResume(main);
        tap(main.findViewById(R.id.main_tab_message));
        RecyclerView chats = main.findViewById(R.id.rv_messagecenter_chat);
        // Builds and binds row 0 (view type 0) by hand, so the check does not depend on the
        // RecyclerView having laid out its children.
        RecyclerView.ViewHolder row = chats.getAdapter().createViewHolder(chats, 0);
        chats.getAdapter().bindViewHolder(row, 0);
        assertEquals("检测免费，欢迎到店",
                ((TextView) row.itemView.findViewById(R.id.tv_item_imlist_content)).getText().toString());
    }
}

/*
 * Checks DatabaseHelpher's local chat store of members and messages under Robolectric. The first
 * test follows member ordering, unread filtering and day headers. The second checks lookups of
 * missing rows, timestamps outside the dd-MM-yyyy form, and the age-based removal of messages.
 */
package com.talvatec.ngr.utils;

import static org.junit.Assert.*;

import android.database.sqlite.SQLiteDatabase;
import com.talvatec.ngr.response_model.GetChatMemebers_Response;
import com.talvatec.ngr.response_model.GetChat_Response;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelpherTest {

    @Test
    public void storesAndReadsChatMembersAndMessages() {
        DatabaseHelpher db = new DatabaseHelpher(RuntimeEnvironment.getApplication());
        db.insertIntoDBchatmem("Ann", "11", "c1", "1", "2", "hi", "01-05-2024 10:00:00", "ann.png");
        db.insertIntoDBchatmem("Bob", "12", "c2", "0", "0", "yo", "02-05-2024 09:00:00", "bob.png");
        List<GetChatMemebers_Response.chatmemberlist> members = db.getDataFromDBchatmembers();
        assertEquals(2, members.size());
        // Members come newest first: the second insert's time is a day later, so it is at index 0.
        GetChatMemebers_Response.chatmemberlist bob = members.get(0);
        assertEquals("Bob", bob.getDisplayname());
        assertEquals("12", bob.getReceiverid());
        assertEquals("c2", bob.getchatid());
        assertEquals("0", bob.getIsonline());
        assertEquals("bob.png", bob.getimage());
        assertEquals("ann.png", db.getProfileImage("11"));
        // Updating the first member with a later time and count "3" moves it back to the top.
        db.updateEntrymemcount("11", "new", "03-05-2024 08:00:00", "3");
        assertEquals("Ann", db.getDataFromDBchatmembers().get(0).getDisplayname());
        assertEquals("3", db.getDataFromDBchatmembers().get(0).getnewmessagecount());

        db.insertIntoDBchatmsg("5", "11", "m2", "1", "later", "02-05-2024 08:00:00", "0", 2L, "1", "", "", "", "");
        db.insertIntoDBchatmsg("11", "5", "m1", "1", "first", "01-05-2024 10:00:00", "0", 1L, "1", "", "", "", "");
        db.insertIntoDBchatmsg("5", "11", "m3", "1", "read", "01-05-2024 11:00:00", "1", 3L, "1", "", "", "", "");
        db.insertIntoDBchatmsg("5", "99", "m4", "1", "other", "01-05-2024 12:00:00", "0", 4L, "1", "", "", "", "");
        assertEquals(4, db.getChatMsgCount());
        // Unread messages of the 5-11 conversation, a header before each day.
        List<GetChat_Response.chatlist> chat = db.getDatamsg("11", "5", "");
        // Of the four rows, m3 (flag "1") and m4 (other receiver) drop out; m1 and m2 fall on
        // different days, so each gets a header, ordered by the long argument rather than by
        // insert order.
        assertEquals(4, chat.size());
        assertTrue(chat.get(0).isHeader());
        assertEquals("01-05-2024 10:00:00", chat.get(0).getTagValue());
        assertEquals("first", chat.get(1).getMessage());
        assertEquals("m1", chat.get(1).getChatid());
        assertTrue(chat.get(2).isHeader());
        assertEquals("later", chat.get(3).getMessage());

        db.deleteofflinemsgs();
        assertEquals(0, db.getChatMsgCount());
        // Clearing the messages leaves the member rows.
        assertEquals(2, db.getDataFromDBchatmembers().size());
    }

    @Test
    public void clearsOnlyWeekOldMessagesAndBearsMissingRowsAndOddTimes() {
        DatabaseHelpher db = new DatabaseHelpher(RuntimeEnvironment.getApplication());
        SQLiteDatabase real = db.getWritableDatabase();
        db.close();
        // The calls below use the helper after close(), so it must still serve them.
        assertFalse("close() closes the database", real.isOpen());
        // Lookups of rows that are not there give null.
        assertNull(db.getProfileImage("11"));
        assertNull(db.onRe("Ann"));
        assertNull(db.getBeforeLoginLogo());
        assertNull(db.getAfterLoginLogo());
        assertNull(db.Recevieridmsg());
        assertNull(db.Recevieridmem());
        assertNull(db.phoneno());
        db.addContact("Ann", "cam.png");
        assertEquals("cam.png", db.onRe("Ann"));

        // A timestamp out of the dd-MM-yyyy form is kept as text, with no sort time.
        db.insertIntoDBchatmem("Ann", "11", "c1", "1", "0", "hi", "yesterday", "ann.png");
        db.insertIntoDBchatmemm("Ann", "11", "c1", "1", "0", "hi", "yesterday", "ann.png");
        db.updateEntrymemcount("11", "re", "yesterday", "1");
        db.updateImage("11", "re", "yesterday", "1", "1", "ann2.png");
        db.updateEntrymem("11", "re2", "yesterday");
        // None of the "yesterday" inserts or updates throws, and the last image update is the one
        // read back.
        assertEquals("ann2.png", db.getProfileImage("11"));

        // day is 24 × 60 × 60 × 1000 = 86,400,000 ms, so the two messages sit eight days and one
        // day before now.
        long now = System.currentTimeMillis(), day = 24 * 60 * 60 * 1000L;
        db.insertIntoDBchatmsg("5", "11", "old", "1", "a", "01-05-2024 10:00:00", "0", now - 8 * day, "1", "", "", "", "");
        db.insertIntoDBchatmsg("5", "11", "new", "1", "b", "02-05-2024 10:00:00", "0", now - day, "1", "", "", "", "");
        db.deletebyday();
        assertEquals(1, db.getChatMsgCount());
        db.insertIntoDBchatmsg("5", "11", "old", "1", "a", "01-05-2024 10:00:00", "0", now - 8 * day, "1", "", "", "", "");
        // The old row is put back so that delete_oldDatas has one to remove; afterwards the
        // conversation again holds only a header and the newer message.
        assertTrue(db.delete_oldDatas());
        List<GetChat_Response.chatlist> left = db.getDatamsg("11", "5", "");
        assertEquals(2, left.size());
        assertEquals("new", left.get(1).getChatid());
    }
}

// Stand-in for Minecraft's BookViewScreen: only what this mod calls.
package net.minecraft.client.gui.screens.inventory;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.world.item.ItemStack;

/** The screen that shows a book's pages. */
public class BookViewScreen extends net.minecraft.client.gui.screens.Screen {
    private final BookAccess bookAccess;

    public BookViewScreen(BookAccess bookAccess) {
        this.bookAccess = bookAccess;
    }

    public BookAccess getBookAccess() { return bookAccess; }

    /** The pages of a book. */
    public interface BookAccess {
        int getPageCount();

        /** The plain text of a page. */
        String getPage(int index);
    }

    /** The pages of a written book stack: chat JSON strings in its "pages" tag list. */
    public static class WrittenBookAccess implements BookAccess {
        private final List<String> pages = new ArrayList<>();
        private final String title;

        public WrittenBookAccess(ItemStack stack) {
            title = stack.getTag() == null ? "" : stack.getTag().m_128461_("title");
            if (stack.getTag() != null) {
                ListTag list = stack.getTag().m_128437_("pages", 8);
                for (int i = 0; i < list.size(); i++) {
                    pages.add(((StringTag) list.get(i)).m_7916_());
                }
            }
        }

        /** The book's title from its tag. */
        public String getTitle() { return title; }

        @Override
        public int getPageCount() { return pages.size(); }

        @Override
        public String getPage(int index) {
            String raw = pages.get(index);
            try {
                JsonElement json = JsonParser.parseString(raw);
                if (json.isJsonObject() && json.getAsJsonObject().has("text")) {
                    return json.getAsJsonObject().get("text").getAsString();
                }
            } catch (RuntimeException e) {
                // not JSON: the page is its raw text
            }
            return raw;
        }
    }
}

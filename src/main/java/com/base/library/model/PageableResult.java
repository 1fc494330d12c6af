/*
 * HTTP result that also carries paging data: index, count and size.
 */
package com.base.library.model;

/**
 * 带分页对象，有些结果需要
 */
public class PageableResult<T> extends HttpResult<T> {

    private Page page;

    public Page getPage() {
        return page;
    }

    /**
     * Reads the count from page, so page must be non-null before this is called.
     */
    public int getCount() {
        return page.getCount();
    }

    /**
     * Non-static inner class, so each Page is tied to an enclosing PageableResult instance.
     */
    public class Page {
        private int index;
        private int count;
        private int size;

        public int getIndex() {
            return index;
        }

        public int getCount() {
            return count;
        }

        public int getSize() {
            return size;
        }
    }

}

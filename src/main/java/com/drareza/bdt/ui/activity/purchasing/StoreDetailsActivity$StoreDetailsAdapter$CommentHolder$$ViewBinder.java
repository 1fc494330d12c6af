/*
 * Connects one comment row's views to a CommentHolder. bind finds seven required views by id
 * within the row and casts each to its field's type, and unbind nulls the same seven fields. The
 * holder triggers this through ButterKnife.bind in its constructor, so every field is set before
 * setData runs.
 */
package com.drareza.bdt.ui.activity.purchasing;

import android.view.View;

import butterknife.ButterKnife;

import com.drareza.bdt.R;

public class StoreDetailsActivity$StoreDetailsAdapter$CommentHolder$$ViewBinder<T extends StoreDetailsActivity.StoreDetailsAdapter.CommentHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the row layout lacks the id, so a layout change that removes a
    // view fails here rather than later on a null field; the quoted text names the field in that
    // error message.
    view = finder.findRequiredView(source, R.id.item_fresh_comment_image_avatar, "field 'mImageAvatar'");
    target.mImageAvatar = finder.castView(view, R.id.item_fresh_comment_image_avatar, "field 'mImageAvatar'");
    view = finder.findRequiredView(source, R.id.item_fresh_comment_text_nick, "field 'mTextNick'");
    target.mTextNick = finder.castView(view, R.id.item_fresh_comment_text_nick, "field 'mTextNick'");
    view = finder.findRequiredView(source, R.id.item_fresh_comment_text_content, "field 'mTextContent'");
    target.mTextContent = finder.castView(view, R.id.item_fresh_comment_text_content, "field 'mTextContent'");
    view = finder.findRequiredView(source, R.id.item_fresh_comment_text_time, "field 'mTextTime'");
    target.mTextTime = finder.castView(view, R.id.item_fresh_comment_text_time, "field 'mTextTime'");
    view = finder.findRequiredView(source, R.id.item_fresh_comment_rating_star, "field 'mRatingStar'");
    target.mRatingStar = finder.castView(view, R.id.item_fresh_comment_rating_star, "field 'mRatingStar'");
    // This nested list holds the comment's photos; the holder sets its layout manager and adapter
    // again on each bind.
    view = finder.findRequiredView(source, R.id.item_fresh_comment_recycler, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.item_fresh_comment_recycler, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.item_fresh_comment_reply, "field 'mTextReply'");
    target.mTextReply = finder.castView(view, R.id.item_fresh_comment_reply, "field 'mTextReply'");
  }

  @Override public void unbind(T target) {
    target.mImageAvatar = null;
    target.mTextNick = null;
    target.mTextContent = null;
    target.mTextTime = null;
    target.mRatingStar = null;
    target.mRecyclerView = null;
    target.mTextReply = null;
  }
}

/*
 * Binds a comment row's seven views into CommentHolder. Each view is found by id in the row view
 * and cast to its declared field type. findRequiredView fails with the quoted field description
 * when an id is absent from the row layout. unbind nulls the same seven fields, and no click
 * handlers are attached here.
 */
package com.drareza.bdt.ui.activity.localpurchase;

import android.view.View;

import butterknife.ButterKnife;

import com.drareza.bdt.R;

public class StoreDetailsActivity$StoreDetailsAdapter$CommentHolder$$ViewBinder<T extends StoreDetailsActivity.StoreDetailsAdapter.CommentHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
    // This nested recycler holds the comment's image strip, which CommentHolder shows or hides for
    // each comment.
    view = finder.findRequiredView(source, R.id.item_fresh_comment_recycler, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.item_fresh_comment_recycler, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.item_fresh_comment_reply, "field 'mTextReply'");
    target.mTextReply = finder.castView(view, R.id.item_fresh_comment_reply, "field 'mTextReply'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the holder's references to the row views; nothing else in the
    // holder is reset.
    target.mImageAvatar = null;
    target.mTextNick = null;
    target.mTextContent = null;
    target.mTextTime = null;
    target.mRatingStar = null;
    target.mRecyclerView = null;
    target.mTextReply = null;
  }
}

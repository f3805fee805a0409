/*
 * Defines the contract between a diary and note editing view and its presenter. The Presenter
 * exposes nine requests. They cover adding diaries and notes, loading notes by id, list or course,
 * verifying and setting the diary secret, reading the diary password and setting the whole-lock
 * status. The View pairs each request with its own httpCallbackX method for the response and
 * httpErrorX method for the message. That lets an implementation tell which call produced each
 * outcome without inspecting the payload.
 */
package com.jalvivan.thinkmap.ui.activity.contract;

import com.jalvivan.thinkmap.base.BaseMvpCallback;
import com.jalvivan.thinkmap.base.BaseResponse;
import com.jalvivan.thinkmap.bean.AddDiaryBean;
import com.jalvivan.thinkmap.bean.AddNodeBean;
import com.jalvivan.thinkmap.bean.GetNoteListBean;
import com.jalvivan.thinkmap.bean.GetNoteListResponse;
import com.jalvivan.thinkmap.bean.SetDiarySecretBean;
import com.jalvivan.thinkmap.bean.SetWholeLockStatusBean;
import com.jalvivan.thinkmap.bean.SetWholeLockStatusResponse;
import com.jalvivan.thinkmap.bean.VerifyBean;
import com.jalvivan.thinkmap.response.AddNoteResponse;
import com.jalvivan.thinkmap.response.GetCourseNoteListResponse;
import com.jalvivan.thinkmap.response.GetDiarySecretResponse;
import com.jalvivan.thinkmap.response.GetNoteResponse;
import com.jalvivan.thinkmap.response.VerifyResponse;

public interface DiaryContentContract {

 interface View extends BaseMvpCallback {

  void httpErrorGetNoteList(String msg);

  void httpErrorAddNode(String msg);

  void httpErrorverifySecret(String msg);

  /**
   * Shares the plain BaseResponse type with httpCallbackAddDiary, so only the method name
   * separates a secret update from a diary addition.
   */
  void httpCallbacksetDiarySecret(BaseResponse response);

  void httpCallbackGetDiaryPassword(GetDiarySecretResponse response);

  void httpCallbackSetWholeLockStatus(SetWholeLockStatusResponse response);

  void httpCallbackGetCourseNoteList(GetCourseNoteListResponse response);

  void httpErrorGetCourseNoteList(String msg);

  void httpCallbackverifySecret(VerifyResponse response);

  void httpErrorGetDiaryPassword(String msg);

  void httpErrorSetWholeLockStatus(String msg);

  void httpErrorGetNote(String msg);

  void httpErrorsetDiarySecret(String msg);

  void httpCallbackGetNote(GetNoteResponse response);

  void httpCallbackAddNode(AddNoteResponse response);

  void httpCallbackAddDiary(BaseResponse response);

  void httpErrorAddDiary(String msg);

  void httpCallbackGetNoteList(GetNoteListResponse response);
 }

 interface Presenter {
  void addDiary(AddDiaryBean addDiaryBean);

  void setDiarySecret(SetDiarySecretBean setDiarySecretBean);

  void addNode(AddNodeBean addNodeBean);

  void verifySecret(VerifyBean verifyBean);

  /**
   * Takes the course id as a bare string instead of a request bean, unlike getNoteList.
   */
  void getCourseNoteList(String courseId);

  void getNoteList(GetNoteListBean getNoteListBean);

  void setWholeLockStatus(SetWholeLockStatusBean setWholeLockStatusBean);

  void getNote(String id);

  /**
   * Has no parameters, so the view supplies nothing for this request.
   */
  void getDiaryPassword();
 }
}

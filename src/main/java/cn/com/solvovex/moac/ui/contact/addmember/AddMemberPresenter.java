/*
 * Turns add-member screen actions into DataManager calls and hands each successful reply to one
 * AddMemberMvpView callback. getAllContact, getAllContactWithNoPage and searchContact read the
 * signed-in user's dwbh from MvpApp.instance.getUser_2() at call time, so a user must be set
 * before they run. Most contact lookups end in loadAllContacts, so the view cannot tell them apart
 * by callback. The unpaged query ends in loadAllDepartment, addMembers ends in addSuccess, and
 * broadcastNewMembers reports nothing. The requests share no state besides the disposable
 * container, so their order is not enforced.
 */
package cn.com.solvovex.moac.ui.contact.addmember;

import cn.com.solvovex.moac.MvpApp;
import cn.com.solvovex.moac.data.DataManager;
import cn.com.solvovex.moac.data.db.model.Member;
import cn.com.solvovex.moac.data.network.model.AddMemberRequest;
import cn.com.solvovex.moac.data.network.model.AddMemberResponse;
import cn.com.solvovex.moac.data.network.model.CommitteeLeadershipRequest;
import cn.com.solvovex.moac.data.network.model.CommitteeLeadershipResponse;
import cn.com.solvovex.moac.data.network.model.ContactResponse;
import cn.com.solvovex.moac.data.network.model.DepartmentAllContactRequest;
import cn.com.solvovex.moac.data.network.model.DepartmentAllContactResponse;
import cn.com.solvovex.moac.data.network.model.GetAllContactRequest;
import cn.com.solvovex.moac.data.network.model.GetAllContactResponse;
import cn.com.solvovex.moac.data.network.model.GetRoomMemberRequest;
import cn.com.solvovex.moac.data.network.model.GetRoomMemberResponse;
import cn.com.solvovex.moac.data.network.model.JnGetAllContactResponse;
import cn.com.solvovex.moac.data.network.model.SearchContactRequest;
import cn.com.solvovex.moac.data.network.model.StringResponse;
import cn.com.solvovex.moac.data.network.model.UnitAllContactRequest;
import cn.com.solvovex.moac.data.network.model.UnitAllContactResponse;
import cn.com.solvovex.moac.ui.base.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every request subscribes on the io scheduler, is delivered on the main thread, and is added to
 * the CompositeDisposable. An error code of "0" means success and anything else goes to onError
 * with the server text. Transport failures are only printed, so the view gets no callback for
 * them, except in searchContact, which passes them to onError.
 */
public class AddMemberPresenter<V extends AddMemberMvpView> extends BasePresenter<V>
        implements AddMemberMvpPresenter<V> {

    private static final String TAG = "AddMemberPresenter";

    /**
     * Passes both dependencies to BasePresenter, and every method below reaches them through
     * getDataManager and getCompositeDisposable.
     */
    @Inject
    public AddMemberPresenter(DataManager dataManager, CompositeDisposable compositeDisposable) {
        super(dataManager, compositeDisposable);
    }


    /**
     * Fetches the current members of roomId and passes the reply's list, unchanged, to
     * loadRoomMembers.
     */
    @Override
    public void getRoomMembers(String roomId) {
        // The request wraps only roomId. The resulting disposable joins the container, so it is
        // disposed along with the presenter's other subscriptions.
        getCompositeDisposable().add(getDataManager().getRoomMembers(new GetRoomMemberRequest
                (roomId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GetRoomMemberResponse>() {
                    @Override
                    public void accept(@NonNull GetRoomMemberResponse response) throws Exception {
                        if ("0".equals(response.getErrorCode())) {
                            getMvpView().loadRoomMembers(response.getMemberList());
                        } else {
                            getMvpView().onError(response.getErrorText());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                }));
    }

    /**
     * Sends a single page request built from requestPage, pageSize and lyTag, scoped to the user's
     * unit number. The members of that one page go to loadAllContacts.
     */
    @Override
    public void getAllContact(int requestPage, int pageSize, int lyTag) {
        // If getUser_2() returns null, this line throws before any request is built.
        String user = MvpApp.instance.getUser_2().getDwbh();
        getCompositeDisposable().add(getDataManager().getAllContact
                (new GetAllContactRequest(requestPage, pageSize, lyTag, user))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GetAllContactResponse>() {
                    @Override
                    public void accept(@NonNull GetAllContactResponse response) throws Exception {
                        if ("0".equals(response.getErrorCode())) {
                            getMvpView().loadAllContacts(response.getMemberList());
                        } else {
                            getMvpView().onError(response.getErrorText());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                }));
    }

    /**
     * Uses the same request shape as getAllContact but a different DataManager call. Its reply is
     * grouped by department, so the result goes to loadAllDepartment instead of loadAllContacts.
     */
    @Override
    public void getAllContactWithNoPage(int requestPage, int pageSize, int lyTag) {
        String user = MvpApp.instance.getUser_2().getDwbh();
        getCompositeDisposable().add(getDataManager().getAllContactWithNoPage
                (new GetAllContactRequest(requestPage, pageSize, lyTag, user))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<JnGetAllContactResponse>() {
                    @Override
                    public void accept(@NonNull JnGetAllContactResponse response) throws Exception {
                        if ("0".equals(response.getErrorCode())) {
                            getMvpView().loadAllDepartment(response.getDepartmentList());
                        } else {
                            getMvpView().onError(response.getErrorText());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                }));
    }

    /**
     * Builds two forms of memberList. The first is a JSON array of {empno, empname} objects, sent
     * as text in AddMemberRequest. The second is a comma-joined empno string kept for addSuccess.
     * For example, members 101 and 102 give
     * [{"empno":"101","empname":…},{"empno":"102","empname":…}] and "101,102,".
     */
    @Override
    public void addMembers(String roomId, List<Member> memberList) {
        JSONArray jsonArray = new JSONArray();
        // Kept final so the anonymous success consumer can capture the string built below.
        final String finalEmplist;

        String emplist = "";
        // A null memberList throws inside this try and is caught. The request then still goes out
        // with the empty array "[]", and addSuccess would receive an empty string. An empty list
        // gives the same result.
        try {
            for (int i = 0; i < memberList.size(); i++) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("empno", memberList.get(i).getEmpno());
                jsonObject.put("empname", memberList.get(i).getEmpname());
                jsonArray.put(jsonObject);
                // Every empno is followed by a comma, including the last one, so the string always
                // ends in a comma unless it is empty.
                emplist += (memberList.get(i).getEmpno()+",");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        finalEmplist = emplist;
        // The request carries only the JSON text and roomId, not the Member objects themselves.
        getCompositeDisposable().add(
                getDataManager().addMembers(new AddMemberRequest(roomId, jsonArray.toString()))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<AddMemberResponse>() {
                            @Override
                            public void accept(@NonNull AddMemberResponse response) throws Exception {
                                if ("0".equals(response.getErrorCode())) {
                                    // Passes the comma-joined empno string built before the
                                    // request, for example "101,102,".
                                    getMvpView().addSuccess(finalEmplist);
                                } else {
                                    getMvpView().onError(response.getErrorText());
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                            }
                        })
        );
    }

    /**
     * Searches contacts matching content within the user's unit and lyTag. The raw ContactResponse
     * rows are converted into Member objects, and the result is reported through loadAllContacts.
     */
    @Override
    public void searchContact(String content, int lyTag) {
        String user = MvpApp.instance.getUser_2().getDwbh();
        getCompositeDisposable().add(getDataManager().getSearchContactApiCall
                (new SearchContactRequest(content, lyTag, user))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<ContactResponse, GetAllContactResponse>() {
                    @Override
                    public GetAllContactResponse apply(@NonNull ContactResponse contactResponse) throws Exception {
                        // The error code and text are copied across so the subscriber can apply
                        // the same "0" check the other methods use on their own replies.
                        GetAllContactResponse response = new GetAllContactResponse();
                        response.setErrorCode(contactResponse.getErrorCode());
                        response.setErrorText(contactResponse.getErrorText());
                        List<ContactResponse.DataBean> dataBeans = contactResponse.getData();
                        List<Member> memberList = new ArrayList<>();
                        // A null data list counts as no rows, so an error reply still reaches
                        // onError with the server text below.
                        if (dataBeans == null) {
                            dataBeans = new ArrayList<>();
                        }
                        for (ContactResponse.DataBean dataBean : dataBeans) {
                            Member member = new Member();
                            // Every converted member starts unselected, whatever its earlier
                            // selection state was.
                            member.setSelect(false);
                            String empno = dataBean.getEmpno();
                            // Marks the signed-in user's own row by comparing empno with
                            // getUserId(). A null empno is never treated as the current user, and
                            // the check avoids calling equals on null.
                            if (empno != null && empno.equals(MvpApp.instance.getUser_2().getUserId())) {
                                member.setCurrentUser(true);
                            } else {
                                member.setCurrentUser(false);
                            }
                            member.setEmail(dataBean.getEmail());
                            member.setEmpname(dataBean.getEmpname());
                            member.setEmpno(empno);
                            member.setNsjgmc(dataBean.getNsjgmc());

                            // Besides these fields, the unit and organisation names and numbers
                            // are copied as they come. Nothing is derived from them.
                            member.setDwmc(dataBean.getDwmc());
                            member.setLoginname(dataBean.getLoginname());

                            member.setMphone(dataBean.getMphone());
                            member.setEmpnamepy(dataBean.getEmpnamepy());
                            member.setOfficetel(dataBean.getOfficetel());

                            member.setOrgname(dataBean.getOrgname());
                            member.setOrgno(dataBean.getOrgno());
                            member.setPost(dataBean.getPost());
                            memberList.add(member);
                        }
                        // Even an error reply carries a non-null, possibly empty list, because
                        // memberList is always created above.
                        response.setMemberList(memberList);
                        return response;
                    }
                })
                .subscribe(new Consumer<GetAllContactResponse>() {
                    @Override
                    public void accept(GetAllContactResponse response) {
                        // Unlike the other methods, the search checks attachment first, so a reply
                        // arriving after the view detaches is dropped without calling it.
                        if (!isViewAttached()) {
                            return;
                        }
                        if (!"0".equals(response.getErrorCode())) {
                            getMvpView().onError(response.getErrorText());
                            return;
                        }
                        getMvpView().loadAllContacts(response.getMemberList());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        throwable.printStackTrace();
                        // The error message is shown only while the view is attached. getMessage
                        // may be null for exceptions that carry no message.
                        if (isViewAttached()) {
                            getMvpView().onError(throwable.getMessage());
                        }
                    }
                })
        );
    }

    /**
     * Fire-and-forget: the reply and any error are both ignored, neither printed nor reported, so
     * the view hears nothing back. The subscription is still added to the container.
     */
    @Override
    public void broadcastNewMembers(String empno, String roomId) {
        getCompositeDisposable().add(getDataManager().broadcastNewMembers(empno, roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<StringResponse>() {
                    @Override
                    public void accept(@NonNull StringResponse response) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {

                    }
                })
        );
    }


    /**
     * Asks for the leaders of committeeId and passes the glgds list, nested inside the reply's
     * data, to loadAllContacts.
     */
    @Override
    public void getCommitteeLeadership(String committeeId) {
        getCompositeDisposable().add(
                getDataManager().getCommitteeLeadershipApiCall(
                        new CommitteeLeadershipRequest(committeeId))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<CommitteeLeadershipResponse>() {
                            @Override
                            public void accept(@NonNull CommitteeLeadershipResponse response) throws Exception {
                                if ("0".equals(response.getErrorCode())) {
                                    // If data is null, this throws inside the consumer. RxJava
                                    // then routes the exception to the error consumer below, where
                                    // it is only printed.
                                    getMvpView().loadAllContacts(response.getData().getGlgds());
                                } else {
                                    getMvpView().onError(response.getErrorText());
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                            }
                        })
        );
    }

    /**
     * Here the unit number comes from the caller instead of the signed-in user. The pvds list
     * inside the reply's data goes to loadAllContacts.
     */
    @Override
    public void getUnitContact(String user, String dwbh) {
        getCompositeDisposable().add(
                getDataManager().getUnitContactApiCall(
                        new UnitAllContactRequest(user, dwbh))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<UnitAllContactResponse>() {
                            @Override
                            public void accept(@NonNull UnitAllContactResponse response) throws Exception {
                                if ("0".equals(response.getErrorCode())) {
                                    // As in getCommitteeLeadership, a null data here ends up in
                                    // the printing error consumer rather than in onError.
                                    getMvpView().loadAllContacts(response.getData().getPvds());
                                } else {
                                    getMvpView().onError(response.getErrorText());
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                            }
                        })
        );
    }

    /**
     * Looks up the employees of organisation orgNo within unit dwbh. The reply's data is already a
     * member list, so it goes straight to loadAllContacts with no unwrapping.
     */
    @Override
    public void getDepartmentContact(String dwbh, String orgNo) {
        getCompositeDisposable().add(
                getDataManager().getOrgEmpApiCall(
                        new DepartmentAllContactRequest(dwbh, orgNo))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<DepartmentAllContactResponse>() {
                            @Override
                            public void accept(@NonNull DepartmentAllContactResponse response) throws Exception {
                                if ("0".equals(response.getErrorCode())) {
                                    getMvpView().loadAllContacts(response.getData());
                                } else {
                                    getMvpView().onError(response.getErrorText());
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(@NonNull Throwable throwable) throws Exception {
                                throwable.printStackTrace();
                            }
                        })
        );
    }
}

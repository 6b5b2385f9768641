/*
 * Screen where the user names and creates a group chat room. A tap on done checks the name locally
 * and then asks the presenter to check it with the server. On checkRoomNameDone it starts room
 * creation through IMService; the resulting RoomCreatedEvent arrives on the main thread and
 * triggers addMeToRoom. That call's addSuccess opens the add-member screen for the new room id and
 * closes this one, while a failure at any step ends in onError.
 */
package cn.com.solvovex.moac.ui.contact.createroom;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.solvovex.moac.R;
import cn.com.solvovex.moac.base.Flavor;
import cn.com.solvovex.moac.service.IMService;
import cn.com.solvovex.moac.service.model.RoomCreatedEvent;
import cn.com.solvovex.moac.ui.base.ValidateTokenActivity;
import cn.com.solvovex.moac.ui.contact.addmember.AddMemberActivity;
import cn.com.solvovex.moac.ui.contact.addmember.JnAddMemberActivity;
import cn.com.solvovex.moac.utils.RegexUtils;
import cn.com.solvovex.moac.utils.ToastUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CreateRoomActivity extends ValidateTokenActivity implements CreateRoomMvpView {

    private static final String TAG = "CreateRoomActivity";

    @BindView(R.id.et_room_name)
    EditText etRoomName;
    @BindView(R.id.btn_done)
    Button btnDone;

    @Inject
    CreateRoomMvpPresenter<CreateRoomMvpView> mPresenter;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_create_room);

        // Injection must come before onAttach below, since mPresenter is unset until then.
        getActivityComponent().inject(this);

        // Result code 1 with an empty intent is set up front, so it is what the caller receives
        // whenever this screen finishes, including through the back button.
        Intent data = new Intent();
        setResult(1,data);
        // Views must be bound before setUp, which attaches a listener to btnDone.
        setUnBinder(ButterKnife.bind(this));

        mPresenter.onAttach(this);
        setUp();
    }

    @Override
    protected void setUp() {
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String roomName =etRoomName.getText().toString();
                // The character check runs first; an empty name is handled by the branch below,
                // which shows create_room_hint.
                if (!RegexUtils.uasualName(roomName)) {
                    ToastUtils.shortErrorToast(CreateRoomActivity.this, "群名称只能包含字母、数字和汉字");
                    return;
                }
                if(!"".equals(roomName)){
                    // the room is created once the server confirms the name
                    mPresenter.checkRoomName(roomName);
                }else{
                    onError(getString(R.string.create_room_hint));
                }
            }
        });
    }

    private void createRoom() {
        IMService.createRoom(this,etRoomName.getText().toString());
    }

    @OnClick(R.id.iv_back)
    public void back(View view) {
        finish();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void roomCreated(RoomCreatedEvent event){
        // Defaults to empty, so if reading the name throws, addMeToRoom still runs with an empty
        // name.
        String roomName="";
        // Only the exact result "fail" stops here; any other value, including null, continues to
        // joining the room.
        if("fail".equals(event.getResult())){
            onError("建群失败，请重试");
            return;
        }
        try {
            roomName = event.getRoomName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mPresenter.addMeToRoom(roomName);
    }
    @Override
    public void onRoomCreated() {
    }


    @Override
    public void addSuccess(String roomId) {
        ToastUtils.shortSuccessToast(this, "创建成功");

        // The jinan flavor uses its own add-member screen; either screen receives the new room id
        // as the "roomId" extra.
        Intent intent = new Intent(context, Flavor.jinan.match() ?JnAddMemberActivity.class:AddMemberActivity.class);
        intent.putExtra("roomId", roomId);
        startActivity(intent);
        finish();
    }

    @Override
    public void checkRoomNameDone() {
        createRoom();
    }

    @Override
    protected void onDestroy() {
        // Detaching lets presenter callbacks that check isViewAttached skip this destroyed
        // activity.
        mPresenter.onDetach();
        super.onDestroy();
    }
}

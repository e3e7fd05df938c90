package com.fensazo.wsjtds.ui.activity.person;

import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fensazo.wsjtds.R;
import com.fensazo.wsjtds.base.BaseActivity;
import com.fensazo.wsjtds.bean.PersonBean;
import com.fensazo.wsjtds.dao.SQLdaoManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 角色库：添加（名字和相册中的头像）、列表、删除
 */
public class PersonListActivity extends BaseActivity implements View.OnClickListener {

    private static final int REQUEST_PICK = 1;

    private ImageView ivHead;
    private EditText etName;
    private String headPath;
    private List<PersonBean> persons = new ArrayList<>();
    private BaseAdapter adapter;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_person_list;
    }

    @Override
    protected void initView() {
        ivHead = findViewById(R.id.iv_head);
        etName = findViewById(R.id.et_name);
        findViewById(R.id.tv_title_back).setOnClickListener(this);
        findViewById(R.id.tv_pick).setOnClickListener(this);
        findViewById(R.id.tv_add).setOnClickListener(this);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return persons.size();
            }

            @Override
            public Object getItem(int position) {
                return persons.get(position);
            }

            @Override
            public long getItemId(int position) {
                return persons.get(position).id;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.item_person, parent, false);
                }
                final PersonBean person = persons.get(position);
                ((TextView) convertView.findViewById(R.id.tv_name)).setText(person.name);
                Glide.with(PersonListActivity.this).load(new File(person.head))
                        .into((ImageView) convertView.findViewById(R.id.iv_head));
                convertView.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SQLdaoManager.deletePerson(person);
                        refresh();
                    }
                });
                return convertView;
            }
        };
        ((ListView) findViewById(R.id.lv_person)).setAdapter(adapter);
    }

    @Override
    protected void initData() {
        refresh();
    }

    private void refresh() {
        persons = SQLdaoManager.queryPersons();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_back:
                finish();
                break;
            case R.id.tv_pick:
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PICK);
                break;
            case R.id.tv_add:
                String name = etName.getText().toString().trim();
                if (name.isEmpty()) {
                    showToastLong("请输入姓名");
                } else if (headPath == null) {
                    showToastLong("请选择头像");
                } else {
                    SQLdaoManager.insertPerson(name, headPath);
                    headPath = null;
                    etName.setText("");
                    ivHead.setImageDrawable(null);
                    refresh();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            //复制一份到应用目录，删除角色时一并删除
            File file = new File(SQLdaoManager.getPersonDir(), System.currentTimeMillis() + ".img");
            try (InputStream in = getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            } catch (IOException e) {
                file.delete();
                showToastLong("图片读取失败");
                return;
            }
            if (headPath != null) new File(headPath).delete();
            headPath = file.getPath();
            Glide.with(this).load(file).into(ivHead);
        }
    }
}

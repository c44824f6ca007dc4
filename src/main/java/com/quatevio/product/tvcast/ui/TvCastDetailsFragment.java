/*
 * Shows two lists fed by TvcastProgrammePresenter through the TvcastProgrammeView callbacks:
 * programmes first, then the shows of one programme. onCreateView resolves the column id and
 * starts the presenter. showProgrammeList fills the top list and at once requests the shows of the
 * first programme; each tap then requests another programme's shows by its linkId. The presenter
 * is released together with the view.
 */
package com.quatevio.product.tvcast.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quatevio.product.R;
import com.quatevio.product.ReaderApplication;
import com.quatevio.product.tvcast.bean.TvcastProgrammeBean;
import com.quatevio.product.tvcast.presenter.TvcastProgrammePresenter;
import com.quatevio.product.tvcast.view.TvcastProgrammeView;
import com.quatevio.product.welcome.beans.ColumnClassifyResponse;

import java.util.ArrayList;

/**
 * A TV or radio column: its programmes (TvcastProgrammePresenter.start) and, for the tapped
 * programme, the list of its past shows (loadSvaList with the programme's linkId).
 * Arguments: "thisAttID" (column id) or "column" (ColumnClassifyResponse.ColumnBean).
 */
public class TvCastDetailsFragment extends Fragment implements TvcastProgrammeView {

    private TvcastProgrammePresenter presenter;
    private ListView programmeList;
    private ListView svaList;
    private TextView emptyView;
    private TextView errorView;
    /**
     * Kept in the same order as the adapter rows, so onItemClick can index straight into it.
     */
    private final ArrayList<TvcastProgrammeBean> programmes = new ArrayList<>();
    private final ArrayList<TvcastProgrammeBean.SvaListBean> svas = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_tvcast_details, container, false);
        programmeList = root.findViewById(R.id.tvcast_programme_list);
        svaList = root.findViewById(R.id.tvcast_sva_list);
        emptyView = root.findViewById(R.id.tvcast_empty);
        errorView = root.findViewById(R.id.tvcast_error);
        programmeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes programmes because the rows were built from that same list,
                // in order.
                presenter.loadSvaList(programmes.get(position).linkId);
            }
        });

        int columnId = 0;
        Bundle args = getArguments();
        if (args != null) {
            // A "column" bean overrides thisAttID. With neither argument, the id is 0.
            columnId = args.getInt("thisAttID", 0);
            Object column = args.getSerializable("column");
            if (column instanceof ColumnClassifyResponse.ColumnBean) {
                columnId = ((ColumnClassifyResponse.ColumnBean) column).getColumnID();
            }
        }
        // Created before start; onDestroyView releases this same instance.
        presenter = new TvcastProgrammePresenter(getActivity(), this, columnId, ReaderApplication.getInstace());
        presenter.start();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.release();
    }

    @Override
    public void showProgrammeList(ArrayList<TvcastProgrammeBean> data) {
        programmes.clear();
        programmes.addAll(data);
        ArrayList<String> rows = new ArrayList<>();
        for (TvcastProgrammeBean p : data) {
            // For example, start 08:00, end 09:00 and name "News" give the row "08:00-09:00
            // News".
            rows.add(p.startTime + "-" + p.endTime + "  " + p.programmeName);
        }
        // A new adapter each time replaces the old rows entirely.
        programmeList.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, rows));
        errorView.setVisibility(View.GONE);
        // The first programme's shows load at once so the lower list is not left blank. An empty
        // programme list requests nothing.
        if (data.size() > 0) {
            presenter.loadSvaList(data.get(0).linkId);
        }
    }

    @Override
    public void showSvaList(ArrayList<TvcastProgrammeBean.SvaListBean> data) {
        svas.clear();
        svas.addAll(data);
        ArrayList<String> rows = new ArrayList<>();
        for (TvcastProgrammeBean.SvaListBean s : data) {
            rows.add(s.title + "  " + s.publishTime);
        }
        svaList.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, rows));
        // Shown again here because showEmpty hides it.
        svaList.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void showEmpty() {
        // Only the backing copy is cleared; the old adapter rows stay in the hidden list.
        svas.clear();
        svaList.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(String message) {
        // A null or empty message falls back to a fixed string. The error view stays until the
        // next programme list arrives, since showSvaList does not hide it.
        errorView.setText(message == null || message.length() == 0 ? getString(R.string.no_program_data_content) : message);
        errorView.setVisibility(View.VISIBLE);
    }
}

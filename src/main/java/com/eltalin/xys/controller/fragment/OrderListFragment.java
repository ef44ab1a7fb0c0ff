/*
 * Builds its list in code: a ListView backed by a string ArrayAdapter, filled when OrderModel's
 * callback delivers the orders for this tab. The orders field and the adapter are kept in step, so
 * a row's position indexes the matching order in the click handler. The tab number travels in the
 * arguments bundle, which lets it survive re-creation.
 */
package com.eltalin.xys.controller.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.eltalin.xys.controller.mall.OrderDetailActivity;
import com.eltalin.xys.model.OrderModel;
import com.eltalin.xys.model.callback.ApiCallback;
import com.eltalin.xys.model.entry.OrderListResult;
import com.eltalin.xys.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of the order list: the orders of that tab (0 all, 1 to pay, 2 to ship, 3 to receive,
 * 4 to evaluate); a click opens the order's detail.
 */
public class OrderListFragment extends Fragment {

    /**
     * Holds the orders in the same order as the adapter's rows; the click handler depends on that
     * to turn a position into an order id.
     */
    private final List<OrderListResult.Order> orders = new ArrayList<>();

    /**
     * The framework uses the empty constructor to re-create the fragment, and the tab then comes
     * back from the saved arguments.
     */
    public OrderListFragment() {
    }

    /**
     * Puts the tab in the arguments rather than a field, so it outlives re-creation through the
     * empty constructor.
     */
    public OrderListFragment(int type) {
        Bundle arguments = new Bundle();
        arguments.putInt("type", type);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(getActivity());
        // Rows are plain strings, so this adapter holds only the order numbers while orders keeps
        // the full objects.
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) ->
                OrderDetailActivity.start(getActivity(), orders.get(position).getOrderId()));
        // A new request goes out each time the view is created; without arguments the tab falls
        // back to 0, which is all orders.
        new OrderModel(new ApiCallback() {
            @Override
            public void onOrderListLoaded(OrderListResult result) {
                // A null result is ignored, and the list keeps whatever it showed before.
                if (result == null) {
                    return;
                }
                // Status 1 means success; any other status shows the server's content text, and
                // the list is left unchanged.
                if (result.getStatus() != 1) {
                    ToastUtil.showToast(result.getContent());
                } else if (result.getData() != null) {
                    // Both lists are cleared before refilling so that positions stay aligned and
                    // the previous load's rows go away; e.g. 3 orders give rows 0 to 2, which map
                    // to orders 0 to 2.
                    orders.clear();
                    orders.addAll(result.getData());
                    adapter.clear();
                    for (OrderListResult.Order order : orders) {
                        adapter.add("订单号：" + order.getOrderSn());
                    }
                }
            }
        }).requestOrderList(getArguments() == null ? 0 : getArguments().getInt("type"));
        return listView;
    }
}

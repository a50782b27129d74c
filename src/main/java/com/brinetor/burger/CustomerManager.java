package com.brinetor.burger;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * Brings the level's customers (Constant.npcNum) to the counter, at most showNpcNum waiting at once;
 * while there is room the next comes after NpcWaitTime (tenths of a second). Orders use only what
 * the worktop has unlocked.
 */
public class CustomerManager extends Group implements Constant {
    GameScreen gameScreen;
    public Customer[] customers = new Customer[Position.CustomerPosition.length];
    public int[] roles = new int[peopleName.length];
    public int totalCustomer;
    public int servedCustomer;
    public int totalServedCustomer;
    int arrivedCustomer;
    int showNum;
    int[] waitTime;
    float nextTime;
    boolean isStart = false;

    public CustomerManager(GameScreen gameScreen) {
        this.gameScreen = gameScreen;
        // The tables are keyed by 1-based level numbers, while gameScreen.level is 0-based.
        int level = gameScreen.level + 1;
        // Column 2 holds the value. waitTime keeps the whole row, because [2] and [3] are the
        // arrival gap range.
        totalCustomer = getRow(npcNum, level)[2];
        showNum = getRow(showNpcNum, level)[2];
        waitTime = getRow(NpcWaitTime, level);
    }

    // rows begin with the first and the last level they cover
    private static int[] getRow(int[][] table, int level) {
        for (int[] row : table) {
            if (level >= row[0] && level <= row[1]) {
                return row;
            }
        }
        // A level that no row covers uses the last row.
        return table[table.length - 1];
    }

    public void start() {
        isStart = true;
    }

    @Override
    public void act(float delta) {
        // When paused, the children do not act and nobody arrives.
        if (gameScreen.isPause) {
            return;
        }
        super.act(delta);
        // Children still act after the time runs out or everyone has arrived, so the customers
        // already there can finish.
        if (!isStart || gameScreen.isTimeOut || arrivedCustomer >= totalCustomer) {
            return;
        }
        int waiting = 0;
        for (Customer customer : customers) {
            if (customer != null) {
                waiting++;
            }
        }
        // the wait runs while there is room at the counter
        if (waiting < showNum && (nextTime -= delta) <= 0) {
            comeCustomer();
        }
    }

    private void comeCustomer() {
        int place = randomFree(customers.length, true);
        int role = randomFree(roles.length, false);
        // Nothing comes and nextTime stays at or below 0, so the next frame tries again.
        if (place == -1 || role == -1) {
            return;
        }
        roles[role] = 1;
        Customer customer = new Customer(place, role, getDemands(), gameScreen);
        customers[place] = customer;
        addActor(customer);
        customer.comeIn();
        arrivedCustomer++;
        // The bounds are inclusive tenths of a second. For example, 20 and 50 give a gap of 2.0 to
        // 5.0 s.
        nextTime = MathUtils.random(waitTime[2], waitTime[3]) / 10f;
    }

    private int randomFree(int length, boolean place) {
        // Starts at a random index and wraps around, so any free slot is found. Returns -1 only
        // when none is free.
        int start = MathUtils.random(length - 1);
        for (int i = 0; i < length; i++) {
            int index = (start + i) % length;
            if (place ? customers[index] == null : roles[index] == 0) {
                return index;
            }
        }
        return -1;
    }

    /**
     * In BurgerData.getDemandActor's format: "1,2,3[,4][,5][,6]" for a taco, one number for the rest
     * (1-based indexes of AllMat). The tutorial's first customer wants a plain taco, the next a cola.
     */
    String[] getDemands() {
        if (gameScreen.isFirstLevel && arrivedCustomer < 2) {
            return new String[]{arrivedCustomer == 0 ? "1,2,3" : "7"};
        }
        // For level index 0 to 9 this asks for 1 or 2 items, and from 10 on for 1 to 3.
        String[] demands = new String[MathUtils.random(1, Math.min(3, 2 + gameScreen.level / 10))];
        for (int i = 0; i < demands.length; i++) {
            demands[i] = MathUtils.randomBoolean() ? getTaco() : getOther();
        }
        return demands;
    }

    private String getTaco() {
        String taco = "1,2,3";
        // salad, guacamole, ketchup
        for (int id = 7; id <= 9; id++) {
            if (MyGame.burgerData.isUnlock(id) && MathUtils.randomBoolean()) {
                // Item ids 7, 8 and 9 map to material indexes 4, 5 and 6, appended in that order.
                taco += "," + (id - 3);
            }
        }
        return taco;
    }

    private String getOther() {
        // item ids of chicken, sausage, oyster, ice, corn, fries; the cola (7) is always there
        int[] ids = {10, 17, 14, 18, 15, 12};
        String[] others = new String[ids.length + 1];
        int n = 0;
        others[n++] = "7";
        for (int i = 0; i < ids.length; i++) {
            if (MyGame.burgerData.isUnlock(ids[i])) {
                // The position in ids gives material index 8 + i, so the order of ids must follow
                // AllMat.
                others[n++] = "" + (8 + i);
            }
        }
        // others[0] is always set, so n is at least 1 and the range is valid.
        return others[MathUtils.random(n - 1)];
    }

    /**
     * True when a waiting customer wants this food and it is over them; only the first such customer
     * is hit.
     */
    public boolean check(Rectangle bounds, String name) {
        // Every customer other than the first hit is reset, so at most one stays marked as hit.
        boolean hit = false;
        for (Customer customer : customers) {
            if (customer == null) {
                continue;
            }
            if (!hit && customer.check(bounds, name)) {
                hit = true;
            } else {
                customer.reset();
            }
        }
        return hit;
    }

    /**
     * Hands the checked food to the hit customer and returns that customer's position index (-1 if
     * none).
     */
    public int receiveFood() {
        for (int i = 0; i < customers.length; i++) {
            Customer customer = customers[i];
            // Relies on check() having left at most one customer hit.
            if (customer != null && customer.isHit) {
                customer.receiveFood();
                customer.reset();
                return i;
            }
        }
        return -1;
    }

    /**
     * Time is up: every waiting customer settles and no more come. With nobody left the level ends
     * here, as no settlement will end it.
     */
    public void allOut() {
        // Checked before settling, so only a counter that was already empty ends the level here.
        boolean isEmpty = isAllCustomerLeave();
        for (int i = 0; i < customers.length; i++) {
            if (customers[i] != null) {
                customers[i].jiesuan();
            }
        }
        if (isEmpty) {
            gameScreen.gameFinished();
        }
    }

    public boolean isAllCustomerLeave() {
        for (Customer customer : customers) {
            if (customer != null) {
                return false;
            }
        }
        return true;
    }
}

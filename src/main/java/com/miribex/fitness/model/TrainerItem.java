package com.miribex.fitness.model;

/**
 * One row of GetTrainersForVideoList: the trainer's id and its name.
 */
public class TrainerItem {

    private String IDValueTrainer, TextValueTrainer;

    public TrainerItem(String IDValueTrainer, String TextValueTrainer) {
        this.IDValueTrainer = IDValueTrainer;
        this.TextValueTrainer = TextValueTrainer;
    }

    public String getIDValueTrainer() {
        return IDValueTrainer;
    }

    public String getTextValueTrainer() {
        return TextValueTrainer;
    }
}

package net.belrevik.ntmrba.handler;

/** Classe destinée aux écoutes d'events côté serveur, vide pour le moment */
public class EventHandlerServerRBA {
}
